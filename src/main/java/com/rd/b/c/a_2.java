package com.rd.b.c;

/**
 * The state of one animation, handed to a drawer.
 */
public interface a_2 {
}
