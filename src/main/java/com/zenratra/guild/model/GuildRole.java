/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenratra.guild.model;

public class GuildRole {
}
