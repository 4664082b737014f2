/*
 * An empty final class that declares no fields or methods.
 */
package com.melrifen.twister.board;

public final class BurstFx {
}
