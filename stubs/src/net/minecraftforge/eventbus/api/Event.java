// Stand-in for Forge's Event (47).
package net.minecraftforge.eventbus.api;

public class Event {
}
