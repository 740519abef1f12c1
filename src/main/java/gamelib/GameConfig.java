/*
 * Holds one mutable static key; NativeInitTest overwrites it while running.
 */
package gamelib;

public class GameConfig {
    // The game's key for the native library; a game puts its own here.
    public static String switch_key = "game-switch-key";
}
