package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the Bukkit API's EventHandler: marks a listener's method that gets events. */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
