/*
 * Stand-in for the host framework's ParameterObject: parameters held in a Properties object, with
 * listeners told whenever the parameters are set.
 */
package com.adventnet.apiutils;

import java.util.Properties;
import java.util.Vector;

public class ParameterObject {

    private Properties parameters = new Properties();
    private Vector listeners = new Vector();

    public Object getParameter(String key) {
        return parameters.get(key);
    }

    public void setParameters(Properties p) {
        parameters = p;
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((ParameterChangeListener) copy.elementAt(i)).parameterChanged(this);
        }
    }

    public void addParameterChangeListener(ParameterChangeListener listener) {
        listeners.addElement(listener);
    }

    public void removeParameterChangeListener(ParameterChangeListener listener) {
        listeners.removeElement(listener);
    }
}
