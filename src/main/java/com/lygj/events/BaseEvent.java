package com.lygj.events;

/**
 * Supertype of the events MainActivity receives.
 */
public class BaseEvent {
}
