package com.example.scp_origin.client.sound;

import com.example.scp_origin.entity.SCP096Entity;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundSource;

/**
 * Checks SCP096Entity instances on each of their client ticks and decides
 * whether each still needs its own looping ShyGuyCrySound/ShyGuyAngrySound
 * instance.
 *
 * Playback is 2D (no attenuation). A new sound of a kind is only started
 * when no other active sound of the same kind is playing nearby.
 */
public final class ShyGuySoundManager {

    private ShyGuySoundManager() {}

    // Active sounds keyed by entity id
    private static final Int2ObjectMap<ShyGuyCrySound> CRYING_SOUNDS = new Int2ObjectOpenHashMap<>();
    /**
     * Each map holds at most one instance per entity id. Cry and angry are tracked separately, so
     * one entity can have both.
     */
    private static final Int2ObjectMap<ShyGuyAngrySound> ANGRY_SOUNDS = new Int2ObjectOpenHashMap<>();

    /**
     * Handles the starting and stopping of the angry and crying sounds.
     *
     * @param shyGuy the SCP-096 entity being ticked
     */
    public static void handleEntityTick(SCP096Entity shyGuy) {
    	Minecraft mc = Minecraft.m_91087_();
        SoundManager soundManager = mc.m_91106_();
        float ambientVol = mc.f_91066_.m_92147_(SoundSource.AMBIENT);
        int id = shyGuy.m_19879_();
        
        // This also clears both maps, so once the volume rises above 0 the next tick starts fresh
        // instances.
        if(ambientVol <= 0.0F) {	//A NO-Ambient player does not need to be bothered with this.
        	ShyGuySoundManager.stopAll(soundManager);
        	return;
        }else {
        	ShyGuyCrySound cry = CRYING_SOUNDS.get(id);					//Shy Guy crying
        	// Crying needs the entity alive, not removed, m_5448_() null and not screaming.
        	boolean wantsCry = shyGuy.m_6084_() && !shyGuy.m_213877_() && shyGuy.m_5448_() == null && !shyGuy.isScreaming();
        	// When isNearestOfItsKind() refuses, nothing is stored. A new instance is then built
        	// and checked again on every tick until it passes.
        	if (wantsCry && cry == null) {
        		ShyGuyCrySound newCry = new ShyGuyCrySound(shyGuy);
	            // Only one of each ambient kind should ever loop at once, near
	            // enough to be heard; if another one of the same kind is
	            // already running nearby, this one stays silent.
	            if (newCry.isNearestOfItsKind()) {
	                CRYING_SOUNDS.put(id, newCry);
	                soundManager.m_120367_(newCry);
	            } // Not started now; a later tick tries again.
	        } else if (!wantsCry && cry != null) {
	        	cry.terminate(); //Since there is something registered, and it shouldn't be playing, the sound should be stopped.
	        	
	        	// Removed only after terminate(); once the entry is gone the manager holds no
	        	// reference left to stop it.
	        	CRYING_SOUNDS.remove(id);
	        } else if (wantsCry && cry != null && !soundManager.m_120403_(cry)) {
	            // Instance was stopped some other way;
	        	// Forget it so a fresh one can be created next time it should play.
	        	CRYING_SOUNDS.remove(id);
	        }
	        
	        ShyGuyAngrySound angry = ANGRY_SOUNDS.get(id);				//Shy Guy angry
	        // Angry depends on m_21660_() and not on the cry check, so both sounds can be wanted
	        // at once.
	        boolean wantsAngry = shyGuy.m_6084_() && !shyGuy.m_213877_() && shyGuy.m_21660_();
	        if (wantsAngry && angry == null) {
	        	ShyGuyAngrySound newAngry = new ShyGuyAngrySound(shyGuy);
	        	// Only one of each ambient kind should ever loop at once, near
	            // enough to be heard; if another one of the same kind is
	            // already running nearby, this one stays silent.
	            if (newAngry.isNearestOfItsKind()) {
	            	ANGRY_SOUNDS.put(id, newAngry);
	                soundManager.m_120367_(newAngry);
	            }
	        } else if (!wantsAngry && angry != null) {
	        	angry.terminate(); //Since there is something registered, and it shouldn't be playing, the sound should be stopped.
	        	
	        	ANGRY_SOUNDS.remove(id);
	        } else if (wantsAngry && angry != null && !soundManager.m_120403_(angry)) {
	            // Instance was stopped some other way;
	        	// Forget it so a fresh one can be created next time it should play.
	        	ANGRY_SOUNDS.remove(id);
	        }
        }
    }

    /**
     * Called from the sound's own tick. It removes by entity id alone, without checking that the
     * stored instance is this sound.
     */
    public static void onAmbientSoundStopped(int entityId, ShyGuyAmbientSound sound) {
        if (sound instanceof ShyGuyCrySound) {
        	CRYING_SOUNDS.remove(entityId);
        } else if (sound instanceof ShyGuyAngrySound) {
        	ANGRY_SOUNDS.remove(entityId);
        }
    }

    /**
     * Stops every SCP096 ambient sound (called when ambient volume hits 0)
     */
    public static void stopAll(SoundManager soundManager) {
        // Stops each sound through the sound manager rather than terminate(). The maps are cleared
        // only after both loops, so no entry is removed during iteration.
        for (ShyGuyCrySound s : CRYING_SOUNDS.values()) {
            soundManager.m_120399_(s);
        }
        for (ShyGuyAngrySound s : ANGRY_SOUNDS.values()) {
            soundManager.m_120399_(s);
        }
        CRYING_SOUNDS.clear();
        ANGRY_SOUNDS.clear();
    }

    /**
     * Returns every currently registered SCP096 ambient sound instance of a
     * given kind (eg {@link ShyGuyCrySound}.class) as an unmodifiable list.
     */
    public static Collection<ShyGuyAmbientSound> allOf(Class<? extends ShyGuyAmbientSound> kind) {
    	// Copies into a new list, so callers iterating it are unaffected by later map changes.
    	// Only the two exact classes match; any other kind gives an empty list.
    	List<ShyGuyAmbientSound> ls = new ArrayList<>();
        if(kind == ShyGuyCrySound.class) {
        	ls.addAll(CRYING_SOUNDS.values());
        }  else if(kind == ShyGuyAngrySound.class) {
        	ls.addAll(ANGRY_SOUNDS.values());
        }
        return Collections.unmodifiableList(ls); 
    }
}
