/*
 * A package-private empty final class that declares no members.
 */
package com.melrifen.twister.board;

final class StateOrdinalMap {
}
