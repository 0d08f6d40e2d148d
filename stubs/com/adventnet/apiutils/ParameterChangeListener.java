/*
 * Stand-in for the host framework's ParameterChangeListener: told when a ParameterObject's
 * parameters are set.
 */
package com.adventnet.apiutils;

public interface ParameterChangeListener {

    public void parameterChanged(ParameterObject parameterObject);
}
