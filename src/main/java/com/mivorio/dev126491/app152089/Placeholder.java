/*
 * Empty final class with no members and no behaviour.
 */
package com.mivorio.dev126491.app152089;

public final class Placeholder {
}
