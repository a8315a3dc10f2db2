/*
 * Declares an empty interface with no members.
 */
package com.solvefen;

public interface UpdateTag {
}
