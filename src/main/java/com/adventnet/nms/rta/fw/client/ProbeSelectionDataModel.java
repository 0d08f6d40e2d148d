package com.adventnet.nms.rta.fw.client;

import java.util.ArrayList;

/**
 * The one shared model of the DMS selection: the selected and unselected DMS lists and the
 * "maintain" flag. isUserSelected stays false until a selection is stored.
 */
public class ProbeSelectionDataModel {

    private static ProbeSelectionDataModel dataModel = null;

    private ArrayList selectedProbeList = new ArrayList();
    private ArrayList unSelectedProbeList = new ArrayList();
    private boolean maintainFlag = false;
    private boolean userSelected = false;

    public static synchronized ProbeSelectionDataModel getInstance() {
        if (dataModel == null) {
            dataModel = new ProbeSelectionDataModel();
        }
        return dataModel;
    }

    public ArrayList getSelectedProbeList() {
        return selectedProbeList;
    }

    public void setSelectedProbeList(ArrayList list) {
        selectedProbeList = list;
        userSelected = true;
    }

    public ArrayList getUnSelectedProbeList() {
        return unSelectedProbeList;
    }

    public void setUnSelectedProbeList(ArrayList list) {
        unSelectedProbeList = list;
    }

    public boolean getMaintainFlag() {
        return maintainFlag;
    }

    public void setMaintainFlag(boolean flag) {
        maintainFlag = flag;
    }

    public boolean isUserSelected() {
        return userSelected;
    }
}
