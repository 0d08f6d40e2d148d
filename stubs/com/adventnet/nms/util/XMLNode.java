/*
 * Stand-in for the network-management client's XMLNode. The session only declares a field of
 * this type, so it has no members.
 */
package com.adventnet.nms.util;

public class XMLNode {
}
