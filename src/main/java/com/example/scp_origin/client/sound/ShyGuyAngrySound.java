/*
 * Plays ModSounds.ANGRY for one SCP096Entity through ShyGuyAmbientSound, at volume 1.2 and pitch
 * 1.0.
 */
package com.example.scp_origin.client.sound;

import com.example.scp_origin.entity.SCP096Entity;
import com.example.scp_origin.registry.ModSounds;

public class ShyGuyAngrySound extends ShyGuyAmbientSound {
    public ShyGuyAngrySound(SCP096Entity entity) {
        super(entity, ModSounds.ANGRY.get(), 1.2F, 1.0F);
    }
}
