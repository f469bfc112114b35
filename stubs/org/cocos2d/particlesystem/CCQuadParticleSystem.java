// Stand-in for the cocos2d engine: a quad particle system. It keeps the emitter's settings and neither
// simulates nor draws particles.
package org.cocos2d.particlesystem;

import android.opengl.GLES20;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor4F;

public class CCQuadParticleSystem extends CCNode {
	/** Gravity mode (emitterMode 0) settings. */
	public static class ModeA {
		public CGPoint gravity = CGPoint.zero();
		public float speed, speedVar, radialAccel, radialAccelVar, tangentialAccel, tangentialAccelVar;
	}

	/** Radius mode (emitterMode 1) settings. */
	public static class ModeB {
		public float startRadius, startRadiusVar, endRadius, rotatePerSecond, rotatePerSecondVar;
	}

	protected int totalParticles, emitterMode;
	protected float duration, angle, angleVar, life, lifeVar, emissionRate;
	protected float startSize, startSizeVar, endSize, endSizeVar;
	protected CGPoint posVar = CGPoint.zero();
	protected ccColor4F startColor = new ccColor4F(0, 0, 0, 0), startColorVar = new ccColor4F(0, 0, 0, 0);
	protected ccColor4F endColor = new ccColor4F(0, 0, 0, 0), endColorVar = new ccColor4F(0, 0, 0, 0);
	protected ccBlendFunc blendFunc = new ccBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	protected ModeA modeA = new ModeA();
	protected ModeB modeB = new ModeB();
	protected CCTexture2D texture;

	/**
	 * Only the particle count is kept: unlike the engine, which allocates its particles and their
	 * quads here, this stub allocates nothing.
	 */
	public CCQuadParticleSystem(int numberOfParticles) {
		totalParticles = numberOfParticles;
	}

	public ccBlendFunc getBlendFunc() {
		return blendFunc;
	}

	public void setBlendFunc(ccBlendFunc blendFunc) {
		this.blendFunc = blendFunc;
	}

	/** Additive: source alpha onto the destination as it is; otherwise premultiplied alpha blending. */
	public void setBlendAdditive(boolean additive) {
		blendFunc.setSrc(additive ? GLES20.GL_SRC_ALPHA : GLES20.GL_ONE);
		blendFunc.setDst(additive ? GLES20.GL_ONE : GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setEmitterMode(int emitterMode) {
		this.emitterMode = emitterMode;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public void setAngleVar(float angleVar) {
		this.angleVar = angleVar;
	}

	public void setLife(float life) {
		this.life = life;
	}

	public void setLifeVar(float lifeVar) {
		this.lifeVar = lifeVar;
	}

	public void setPosVar(CGPoint posVar) {
		this.posVar = posVar;
	}

	public void setStartSize(float startSize) {
		this.startSize = startSize;
	}

	public void setStartSizeVar(float startSizeVar) {
		this.startSizeVar = startSizeVar;
	}

	public void setEndSize(float endSize) {
		this.endSize = endSize;
	}

	public void setEndSizeVar(float endSizeVar) {
		this.endSizeVar = endSizeVar;
	}

	public void setStartColor(ccColor4F c) {
		startColor = c;
	}

	public void setStartColorVar(ccColor4F c) {
		startColorVar = c;
	}

	public void setEndColor(ccColor4F c) {
		endColor = c;
	}

	public void setEndColorVar(ccColor4F c) {
		endColorVar = c;
	}

	public void setGravity(CGPoint gravity) {
		modeA.gravity = CGPoint.ccp(gravity.x, gravity.y);
	}

	public void setSpeed(float speed) {
		modeA.speed = speed;
	}

	public void setSpeedVar(float speedVar) {
		modeA.speedVar = speedVar;
	}

	public void setRadialAccel(float radialAccel) {
		modeA.radialAccel = radialAccel;
	}

	public void setRadialAccelVar(float radialAccelVar) {
		modeA.radialAccelVar = radialAccelVar;
	}

	public void setTangentialAccel(float tangentialAccel) {
		modeA.tangentialAccel = tangentialAccel;
	}

	public void setTangentialAccelVar(float tangentialAccelVar) {
		modeA.tangentialAccelVar = tangentialAccelVar;
	}

	public void setStartRadius(float startRadius) {
		modeB.startRadius = startRadius;
	}

	public void setStartRadiusVar(float startRadiusVar) {
		modeB.startRadiusVar = startRadiusVar;
	}

	public void setEndRadius(float endRadius) {
		modeB.endRadius = endRadius;
	}

	public void setRotatePerSecond(float rotatePerSecond) {
		modeB.rotatePerSecond = rotatePerSecond;
	}

	public void setRotatePerSecondVar(float rotatePerSecondVar) {
		modeB.rotatePerSecondVar = rotatePerSecondVar;
	}
}
