/*
 * Declares an empty public interface with no methods to implement.
 */
package com.zenratra.guild.callback;

public interface CommonCallBack {
}
