// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {

    public static ConsoleCommandSender getConsoleSender() {
        return new ConsoleCommandSender();
    }
}
