/*
 * Plays ModSounds.CRY for one SCP096Entity through ShyGuyAmbientSound, at volume and pitch 1.0.
 */
package com.example.scp_origin.client.sound;

import com.example.scp_origin.entity.SCP096Entity;
import com.example.scp_origin.registry.ModSounds;

public class ShyGuyCrySound extends ShyGuyAmbientSound {
    public ShyGuyCrySound(SCP096Entity entity) {
        super(entity, ModSounds.CRY.get(), 1.0F, 1.0F);
    }
}
