/*
 * Stand-in for the host framework's OptionDialogConstants, the interface the option dialogs
 * implement. The dialogs use none of its members, so it holds none.
 */
package com.adventnet.beans.utilbeans;

public interface OptionDialogConstants {
}
