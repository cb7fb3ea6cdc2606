package com.example.scp_origin.client;

import com.example.scp_origin.util.EntityUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Shakes the camera for every active shake in range, with a strength that weakens as the
 * shake runs out.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE, modid = "scp_origin")
public final class CameraShakeHandler {
	/**
	 * A camera shake
	 */
	private static final class Shake {
		/**
		 * How much shake to apply on the first update
		 */
		private final float amount;
		/**
		 * How many camera updates this shake lasts in total
		 */
		private final int duration;
		
		/**
		 * Where the shake originates
		 */
		private final BlockPos origin;
		/**
		 * How far the shake can reach
		 */
		private final int range;
		
		/**
		 * For how many more camera updates this shake is active
		 */
		private int time;
		
		private Shake(final float amount, final int duration, final BlockPos origin, final int range) {
			this.amount = amount;
			this.duration = duration;
			this.origin = origin;
			this.range = range;
			this.time = duration;
		}
	}
	
	/**
	 * All the active shakes
	 */
	private static final ConcurrentLinkedQueue<Shake> ACTIVE_SHAKES = new ConcurrentLinkedQueue<>();
	
	private CameraShakeHandler() { }
	
	/**
	 * Adds a new {@link Shake} to the active screen shakes, on the client only.
	 *
	 * @param level    The level the shake originates in
	 * @param duration How many camera updates this shake is going to last
	 * @param amount   How much shake to apply on the first update
	 * @param origin   Where the shake originates
	 * @param range    How far the shake is allowed to reach
	 */
	public static void addShake(final Level level, final int duration, final float amount, final BlockPos origin, final int range) {
		// The queue is emptied only by the client camera event below, so shakes added on a
		// dedicated server would never be removed.
		if(FMLEnvironment.dist != Dist.CLIENT) { return; }
		ACTIVE_SHAKES.add(new Shake(amount, duration, origin, range));
	}
	
	@SubscribeEvent
	public static void onComputeCameraAngles(final ViewportEvent.ComputeCameraAngles event) {
		if(ACTIVE_SHAKES.isEmpty()) { return; } // No shakes to apply
		
		// This runs before the camera check. While there is no camera entity nothing counts down,
		// so shakes wait rather than expire.
		ACTIVE_SHAKES.removeIf(shake -> shake.time <= 0);
		
		final Entity cameraEntity = event.getCamera().m_90592_(); // The entity the camera is attached to
		if(cameraEntity == null) { return; } // The camera is detached for some reason
		final double partialTick = event.getPartialTick(); // The progress through the current tick in the range of 0 to 1
		final float ticksExistedDelta = cameraEntity.f_19797_ + (float) partialTick; // The deltaTicks which the shake animation is based on
		
		// A ConcurrentLinkedQueue iterator allows remove() inside the loop and never throws
		// ConcurrentModificationException if addShake adds meanwhile.
		for(final Iterator<Shake> iterator = ACTIVE_SHAKES.iterator(); iterator.hasNext();) {
			final Shake shake = iterator.next();
			
			// The count drops before the range check, so shakes out of range still expire. A
			// duration of 4 gives strengths of 0.75, 0.5 and 0.25 times amount, then the shake is
			// removed.
			--shake.time; // Decrease the remaining time
			if(shake.time <= 0) {
				iterator.remove();
				continue;
			} // It's done
			
			// Distance from the camera to the block pos of the origin
			if(EntityUtils.distanceToBlockPos(cameraEntity, shake.origin) > shake.range) { continue; } // Too far away
			// The float casts avoid integer division, which would give 0 on every update because
			// time is always below duration here.
			final float strength = shake.amount * ((float)shake.time / (float)shake.duration); // Shake amount, gets weaker the closer the shake is to reaching its duration
			// The offsets are added to the angle, so overlapping shakes stack. Each axis has its
			// own frequency and phase, so pitch, yaw and roll stay out of step. The swing is
			// strength × 25 degrees, so a strength of 0.2 moves up to ±5°.
			event.setPitch((float) (event.getPitch() + strength * Math.cos(ticksExistedDelta * 3 + 2) * 25D));
			event.setYaw((float) (event.getYaw() + strength * Math.cos(ticksExistedDelta * 5 + 1) * 25D));
			event.setRoll((float) (event.getRoll() + strength * Math.cos(ticksExistedDelta * 4) * 25D));
		}
	}
}
