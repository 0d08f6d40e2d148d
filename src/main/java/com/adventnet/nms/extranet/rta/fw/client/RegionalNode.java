package com.adventnet.nms.extranet.rta.fw.client;

import java.io.Serializable;

/**
 * User object of a regional server node in the tree. The node shows its name, and the modified
 * flag picks its icon.
 */
public class RegionalNode implements Serializable
{
  private String name;
  private boolean modified = false;

  public RegionalNode(String name)
  {
    this.name = name;
  }

  public boolean isModified()
  {
    return modified;
  }

  public void setModified(boolean modified)
  {
    this.modified = modified;
  }

  public String toString()
  {
    return name;
  }
}
