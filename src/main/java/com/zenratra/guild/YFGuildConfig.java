/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenratra.guild;

public class YFGuildConfig {
}
