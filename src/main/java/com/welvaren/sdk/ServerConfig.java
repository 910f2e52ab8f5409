package com.welvaren.sdk;

/**
 * The game server's base URLs, set by the game before the SDK is used. Each ends with "/", since
 * paths are appended to it.
 */
public class ServerConfig {
    public static String apiUrl = "";
    public static String webUrl = "";
    public static String baseUrl = "";
}
