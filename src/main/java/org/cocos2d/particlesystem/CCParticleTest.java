/*
 * Builds a quad particle emitter with fixed defaults: centred on the window, gravity mode,
 * additive blending and a fire.png texture. It can then reconfigure that emitter from a plist
 * dictionary of named keys. particleWithPlist(String) parses the file with PlistParser and passes
 * the map to particleWithPlist(HashMap). That method creates the system with maxParticles capacity
 * and overwrites the constructor defaults key by key. Shared properties are applied first, then
 * the emission rate is derived from capacity and life, and only after that are the keys of the
 * chosen emitter mode read. Numeric values must be boxed Float, and blend factors boxed Integer,
 * or the casts throw ClassCastException.
 */
package org.cocos2d.particlesystem;

import android.util.Log;

import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor4F;
import org.cocos2d.utils.PlistParser;

public class CCParticleTest extends CCQuadParticleSystem
{
	// compatibility with base class
	public static CCNode node(){return new CCParticleTest();}
	/**
	 * Passes the given capacity to the base system; the no-argument node() uses the 350 default.
	 */
	public static  CCParticleTest node(int capactity){
		return new CCParticleTest(capactity);
	}
	
	/**
	 * Keys looked up in the plist dictionary with containsKey, so a key spelled or cased
	 * differently is treated as absent.
	 */
	public static final String KEY_MAX_PARTICLES = "maxParticles";
	
	public static final String KEY_ANGLE = "angle";
	public static final String KEY_ANGLEVAR = "angleVariance";
	public static final String KEY_DURATION = "duration";
	public static final String KEY_BLENDFUNDEST = "blendFuncDestination";
	public static final String KEY_BLENDFUNSOUR = "blendFuncSource";
	public static final String KEY_EMITTERTYPE = "emitterType";
	public static final String KEY_FINISH_COLOR_ALPHA = "finishColorAlpha";
	public static final String KEY_FINISH_COLOR_BLUE = "finishColorBlue";
	public static final String KEY_FINISH_COLOR_GREEN = "finishColorGreen";
	public static final String KEY_FINISH_COLOR_RED = "finishColorRed";
	public static final String KEY_FINISH_COLOR_VARI_ALPHA = "finishColorVarianceAlpha";
	public static final String KEY_FINISH_COLOR_VARI_BLUE = "finishColorVarianceBlue";
	public static final String KEY_FINISH_COLOR_VARI_GREEN = "finishColorVarianceGreen";
	public static final String KEY_FINISH_COLOR_VARI_RED = "finishColorVarianceRed";
	public static final String KEY_FINISH_PARICLE_SIZE = "finishParticleSize";
	public static final String KEY_FINISH_PARICLE_SIZEVARI = "finishParticleSizeVariance";
	public static final String KEY_GRAVITYX = "gravityx";
	public static final String KEY_GRAVITYY = "gravityy";
	public static final String KEY_MAX_RADIUS = "maxRadius";
	public static final String KEY_MAX_RADIUSVARI = "maxRadiusVariance";
	public static final String KEY_MIN_RADIUS = "minRadius";
	public static final String KEY_PARTICLE_LIFE_SPAN = "particleLifespan";
	public static final String KEY_PARTICLE_LIFE_SPANVARI = "particleLifespanVariance";
	public static final String KEY_radialAccelVariance = "radialAccelVariance";
	public static final String KEY_radialAcceleration = "radialAcceleration";
	public static final String KEY_rotatePerSecond = "rotatePerSecond";
	public static final String KEY_rotatePerSecondVariance = "rotatePerSecondVariance";
	public static final String KEY_rotationEnd = "rotationEnd";
	public static final String KEY_rotationEndVariance = "rotationEndVariance";
	public static final String KEY_rotationStart = "rotationStart";
	public static final String KEY_rotationStartVariance = "rotationStartVariance";
	public static final String KEY_sourcePositionVariancex = "sourcePositionVariancex";
	public static final String KEY_sourcePositionVariancey = "sourcePositionVariancey";
	public static final String KEY_sourcePositionx = "sourcePositionx";
	public static final String KEY_sourcePositiony = "sourcePositiony";
	public static final String KEY_speed = "speed";
	public static final String KEY_speedVariance = "speedVariance";
	public static final String KEY_startColorAlpha = "startColorAlpha";
	public static final String KEY_startColorBlue = "startColorBlue";
	public static final String KEY_startColorGreen = "startColorGreen";
	public static final String KEY_startColorRed = "startColorRed";
	public static final String KEY_startColorVarianceAlpha = "startColorVarianceAlpha";
	public static final String KEY_startColorVarianceBlue = "startColorVarianceBlue";
	public static final String KEY_startColorVarianceGreen = "startColorVarianceGreen";
	public static final String KEY_startColorVarianceRed = "startColorVarianceRed";
	public static final String KEY_startParticleSize = "startParticleSize";
	public static final String KEY_startParticleSizeVariance = "startParticleSizeVariance";
	public static final String KEY_tangentialAccelVariance = "tangentialAccelVariance";
	public static final String KEY_tangentialAcceleration = "tangentialAcceleration";
	public static final String KEY_textureFileName = "textureFileName";
	/**
	 * A missing key keeps the constructor's default, except where a whole group is rebuilt: each
	 * color group and both position points start from zero, so any absent component becomes 0.
	 */
	static public  CCParticleTest particleWithPlist(HashMap<String, Object> dictionary){
		
		// With no maxParticles key the system is built with capacity 0.
		int maxParticles = 0;
		if(dictionary.containsKey(KEY_MAX_PARTICLES)){
			// Stored as a Float in the map, so it is unboxed and then truncated; 120.7 becomes
			// 120.
			maxParticles = (int) (float) (Float) dictionary.get(KEY_MAX_PARTICLES);
		}
		CCParticleTest ps = new CCParticleTest(maxParticles);
		if(dictionary.containsKey(KEY_ANGLE)){
			float angle = (Float) dictionary.get(KEY_ANGLE);
			ps.setAngle(angle);
		}
		
		if(dictionary.containsKey(KEY_ANGLEVAR)){
			float angleVar = (Float) dictionary.get(KEY_ANGLEVAR);
			ps.setAngleVar(angleVar);
		}
		
		if(dictionary.containsKey(KEY_DURATION)){
			float duration = (Float)dictionary.get(KEY_DURATION);
			ps.setDuration(duration);
		}
		
		
		// Blend factors are read as Integer, unlike the other numbers, and written straight into
		// the blendFunc field.
		if(dictionary.containsKey(KEY_BLENDFUNDEST)){
			int dst = (Integer)dictionary.get(KEY_BLENDFUNDEST);
			ps.blendFunc.setDst(dst);
		}
		
		if(dictionary.containsKey(KEY_BLENDFUNSOUR)){
			int src = (Integer)dictionary.get(KEY_BLENDFUNSOUR);
			ps.blendFunc.setSrc(src);
		}
		
		if(dictionary.containsKey(KEY_EMITTERTYPE)){
			// Truncated like maxParticles; the result decides which mode-specific keys are read
			// further down, 0 for gravity and 1 for the radius keys.
			int emitterType = (int)(float)(Float)dictionary.get(KEY_EMITTERTYPE);
			ps.setEmitterMode(emitterType);
		}
		
		if(true){
			// All four components start at 0, so a plist that gives only startColorRed yields
			// green, blue and alpha of 0, replacing the defaults 0.25, 0.12 and 1.
			float r,g,b,a;r=g=b=a=0.0f;
			if(dictionary.containsKey(KEY_startColorAlpha)){
				a = (Float)dictionary.get(KEY_startColorAlpha);
			}
			if(dictionary.containsKey(KEY_startColorBlue)){
				b = (Float)dictionary.get(KEY_startColorBlue);
			}
			if(dictionary.containsKey(KEY_startColorGreen)){
				g = (Float)dictionary.get(KEY_startColorGreen);
			}
			if(dictionary.containsKey(KEY_startColorRed)){
				r = (Float)dictionary.get(KEY_startColorRed);
			}
			
			Log.d("cocos", "setStartColor : " + r+"/"+g+"/"+b+"/"+a);
			ps.setStartColor(new ccColor4F(r, g, b, a));
		}
		
		if(true){
			float r,g,b,a;r=g=b=a=0.0f;
			if(dictionary.containsKey(KEY_startColorVarianceAlpha)){
				a = (Float)dictionary.get(KEY_startColorVarianceAlpha);
			}
			if(dictionary.containsKey(KEY_startColorVarianceBlue)){
				b = (Float)dictionary.get(KEY_startColorVarianceBlue);
			}
			if(dictionary.containsKey(KEY_startColorVarianceGreen)){
				g = (Float)dictionary.get(KEY_startColorVarianceGreen);
			}
			if(dictionary.containsKey(KEY_startColorVarianceRed)){
				r = (Float)dictionary.get(KEY_startColorVarianceRed);
			}
			Log.d("cocos", "setStartColorVar : " + r+"/"+g+"/"+b+"/"+a);
			ps.setStartColorVar(new ccColor4F(r, g, b, a));
		}
		
		if(true){
			float r,g,b,a;r=g=b=a=0.0f;
			if(dictionary.containsKey(KEY_FINISH_COLOR_ALPHA)){
				a = (Float)dictionary.get(KEY_FINISH_COLOR_ALPHA);
			}
			if(dictionary.containsKey(KEY_FINISH_COLOR_BLUE)){
				b = (Float)dictionary.get(KEY_FINISH_COLOR_BLUE);
			}
			if(dictionary.containsKey(KEY_FINISH_COLOR_GREEN)){
				g = (Float)dictionary.get(KEY_FINISH_COLOR_GREEN);
			}
			if(dictionary.containsKey(KEY_FINISH_COLOR_RED)){
				r = (Float)dictionary.get(KEY_FINISH_COLOR_RED);
			}
			Log.d("cocos", "setEndColor : " + r+"/"+g+"/"+b+"/"+a);
			
			ps.setEndColor(new ccColor4F(r, g, b, a));
		}
		
		if(true){
			float r,g,b,a;r=g=b=a=0.0f;
			if(dictionary.containsKey(KEY_FINISH_COLOR_VARI_ALPHA)){
				a = (Float)dictionary.get(KEY_FINISH_COLOR_VARI_ALPHA);
			}
			if(dictionary.containsKey(KEY_FINISH_COLOR_VARI_BLUE)){
				b = (Float)dictionary.get(KEY_FINISH_COLOR_VARI_BLUE);
			}
			if(dictionary.containsKey(KEY_FINISH_COLOR_VARI_GREEN)){
				g = (Float)dictionary.get(KEY_FINISH_COLOR_VARI_GREEN);
			}
			if(dictionary.containsKey(KEY_FINISH_COLOR_VARI_RED)){
				r = (Float)dictionary.get(KEY_FINISH_COLOR_VARI_RED);
			}
			Log.d("cocos", "setEndColorVar : " + r+"/"+g+"/"+b+"/"+a);
			ps.setEndColorVar(new ccColor4F(r, g, b, a));
		}
		
		if(dictionary.containsKey(KEY_startParticleSize)){
			float startSize = (Float)dictionary.get(KEY_startParticleSize);
			ps.setStartSize(startSize);
		}
		if(dictionary.containsKey(KEY_startParticleSizeVariance)){
			float startSizeVar = (Float)dictionary.get(KEY_startParticleSizeVariance);
			ps.setStartSizeVar(startSizeVar);
		}
		if(dictionary.containsKey(KEY_FINISH_PARICLE_SIZE)){
			float endSize = (Float)dictionary.get(KEY_FINISH_PARICLE_SIZE);
			ps.setEndSize(endSize);
		}
		if(dictionary.containsKey(KEY_FINISH_PARICLE_SIZEVARI)){
			float endSizeVar = (Float)dictionary.get(KEY_FINISH_PARICLE_SIZEVARI);
			ps.setEndSizeVar(endSizeVar);
		}
		{
			// Built from zero, so a missing x or y sets that axis's variance to 0 instead of
			// keeping the default.
			CGPoint posVar = CGPoint.zero();
			if(dictionary.containsKey(KEY_sourcePositionVariancex)){
				posVar.x = (Float)dictionary.get(KEY_sourcePositionVariancex);
			}
			if(dictionary.containsKey(KEY_sourcePositionVariancey)){
				posVar.y = (Float)dictionary.get(KEY_sourcePositionVariancey);
			}
			ps.setPosVar(posVar);
		}
		{
			// A missing source position key places the emitter at 0 on that axis instead of at the
			// window centre chosen in the constructor.
			CGPoint pos = CGPoint.zero();
			if(dictionary.containsKey(KEY_sourcePositionx)){
				pos.x = (Float)dictionary.get(KEY_sourcePositionx);
			}
			if(dictionary.containsKey(KEY_sourcePositiony)){
				pos.y = (Float)dictionary.get(KEY_sourcePositiony);
			}
			ps.setPosition(pos);
		}
		
		if(dictionary.containsKey(KEY_PARTICLE_LIFE_SPAN)){
			float life = (Float)dictionary.get(KEY_PARTICLE_LIFE_SPAN);
			ps.setLife(life);
		}
		if(dictionary.containsKey(KEY_PARTICLE_LIFE_SPANVARI)){
			float lifeVar = (Float)dictionary.get(KEY_PARTICLE_LIFE_SPANVARI);
			ps.setLifeVar(lifeVar);
		}
		
		// Recomputed after capacity and life are final: 350 particles with life 2 gives 350 / 2 =
		// 175 emissions per second. Only life is used here; lifeVar has no effect on the rate.
		ps.emissionRate =  ps.totalParticles / ps.life;
		
		// rest of the mode A/B property
		if(ps.emitterMode == 0){
			// Gravity is written directly into modeA, and only when that object exists; the other
			// gravity-mode values go through setters.
			if(dictionary.containsKey(KEY_GRAVITYX)&&ps.modeA!=null){
				ps.modeA.gravity.x = (float)(Float)dictionary.get(KEY_GRAVITYX);
			}
			if(dictionary.containsKey(KEY_GRAVITYY)&&ps.modeA!=null){
				ps.modeA.gravity.y = (float)(Float)dictionary.get(KEY_GRAVITYY);
			}
			if(dictionary.containsKey(KEY_speed)){
				float speed = (Float)dictionary.get(KEY_speed);
				ps.setSpeed(speed);
			}
			if(dictionary.containsKey(KEY_speedVariance)){
				float speedVar = (Float)dictionary.get(KEY_speedVariance);
				ps.setSpeedVar(speedVar);
			}
			if(dictionary.containsKey(KEY_radialAccelVariance)){
				float radialAccelVar = (Float)dictionary.get(KEY_radialAccelVariance);
				ps.setRadialAccelVar(radialAccelVar);
			}
			if(dictionary.containsKey(KEY_radialAcceleration)){
				float radialAccel = (Float)dictionary.get(KEY_radialAcceleration);
				ps.setRadialAccel(radialAccel);
			}
			if(dictionary.containsKey(KEY_tangentialAccelVariance)){
				float tangentialAccelVar = (Float)dictionary.get(KEY_tangentialAccelVariance);
				ps.setTangentialAccelVar(tangentialAccelVar);
			}
			if(dictionary.containsKey(KEY_tangentialAcceleration)){
				float tangentialAccel = (Float)dictionary.get(KEY_tangentialAcceleration);
				ps.setTangentialAccel(tangentialAccel);
			}
			
		}else if(ps.emitterMode == 1){
			// maxRadius feeds the start radius and minRadius the end radius.
			if(dictionary.containsKey(KEY_MAX_RADIUS)){
				float startRadius = (Float)dictionary.get(KEY_MAX_RADIUS);
				ps.setStartRadius(startRadius);
			}
			if(dictionary.containsKey(KEY_MAX_RADIUSVARI)){
				float startRadiusVar = (Float)dictionary.get(KEY_MAX_RADIUSVARI);
				ps.setStartRadiusVar(startRadiusVar);
			}
			if(dictionary.containsKey(KEY_MIN_RADIUS)){
				float endRadius = (Float)dictionary.get(KEY_MIN_RADIUS);
				ps.setEndRadius(endRadius);
			}
			if(dictionary.containsKey(KEY_rotationEnd)){
			}
			if(dictionary.containsKey(KEY_rotationEndVariance)){
			}
			if(dictionary.containsKey(KEY_rotationStart)){
			}
			if(dictionary.containsKey(KEY_rotationStartVariance)){
				
			}
			// Rotation speed and its variance are applied through setters.
			if(dictionary.containsKey(KEY_rotatePerSecond)){
				float rps = (Float)dictionary.get(KEY_rotatePerSecond);
				ps.setRotatePerSecond(rps);
			}
			if(dictionary.containsKey(KEY_rotatePerSecondVariance)){
				float rpsvar = (Float)dictionary.get(KEY_rotatePerSecondVariance);
				ps.setRotatePerSecondVar(rpsvar);
			}
		}
		
		// Loads through the shared texture cache, replacing the fire.png texture set in the
		// constructor.
		if(dictionary.containsKey(KEY_textureFileName)){
			String texture = (String) dictionary.get(KEY_textureFileName);
			ps.setTexture(CCTextureCache.sharedTextureCache().addImage(texture));
		}
		
		
		
		
		return ps;
		
	}
	
	/**
	 * Parses the whole file into a map first; every rule of the dictionary overload then applies.
	 */
	static public  CCParticleTest particleWithPlist(String plistFile){
	    HashMap<String, Object> dictionary= PlistParser.parse(plistFile);
	    return particleWithPlist(dictionary);
	}
	
	/**
	 * Scales a 0..1 component to 0..255 and truncates: 0.5 gives 127.5, returned as 127.
	 */
	static public int convertFloatToIntIphoneColor(float color){
		float fColor = 255*color;
		Log.d("cocos", "adjlfjasljflasjdfadf : " + fColor);
		return (int) fColor;
	}
	
    /**
     * Default capacity of 350 particles.
     */
    protected CCParticleTest(){
    	this(350);
    }

    /**
     * Sets every default either on inherited fields or through setters; particleWithPlist relies
     * on these for any key it does not read. The default texture comes from the shared cache, so
     * every instance asks the cache for the same fire.png image.
     */
    protected CCParticleTest(int numberOfParticles)
    {
    	super(numberOfParticles);
    	
		// additive
		setBlendAdditive(true);
    	
    	// duration
		this.duration = -1f;
		
		// Emitter mode: Gravity Mode
		this.emitterMode = 0;
		
		// Gravity Mode: gravity
		setGravity(CGPoint.ccp(0, 0));
		
		// Gravity Mode:  radial
		setRadialAccel(0);
		setRadialAccelVar(0);
		
		// Gravity Mode: speed of particles
		setSpeed(20);
		setSpeedVar(5);
		
		// angle
		this.angle = 90;
		// Angle 90 with variance 360 spans -270 to 450 degrees, which covers every direction.
		this.angleVar = 360;
		
		// emitter position
		CGSize winSize = CCDirector.sharedDirector().winSize();
		// Reads the director's window size, so the director must be set up before construction;
		// for a 480x320 window the emitter sits at (240,160).
		this.setPosition(CGPoint.ccp(winSize.width/2, winSize.height/2));
		      
		this.posVar = CGPoint.zero();
		
		// life of particles
		this.life = 1;
		this.lifeVar = 0.5f;
		
		// size, in pixels
		this.startSize = 30.0f;
		this.startSizeVar = 10.0f;
		this.endSize = -1f;
		
		// emits per second
		this.emissionRate = this.totalParticles/this.life;
		
		// color of particles
		startColor.r = 0.76f;
		startColor.g = 0.25f;
		startColor.b = 0.12f;
		// Color components are 0..1 floats, and 255/255.0f is simply 1, so start and end colors
		// begin fully opaque.
		startColor.a = 255/255.0f;
		startColorVar.r = 0;
		startColorVar.g = 0;
		startColorVar.b = 0;
		startColorVar.a = 0;
		endColor.r = 0/255.0f;
		endColor.g = 0/255.0f;
		endColor.b = 0/255.0f;
		endColor.a = 255/255.0f;
		endColorVar.r = 0;
		endColorVar.g = 0;
		endColorVar.b = 0;
		endColorVar.a = 0;
		
		// default item
		this.setTexture(CCTextureCache.sharedTextureCache().addImage("fire.png"));
    }
    

	@Override
	public void setBlendFunc(ccBlendFunc var) {
		
	}
	@Override
	public ccBlendFunc getBlendFunc() {
		return null;
	}
}
