package com.adventnet.nms.rta.fw.client;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The DMS view: lists the DMS selected in the ProbeSelectionDataModel.
 */
public class ProbePanel extends JPanel {

    JList probeList = new JList();

    public ProbePanel() {
        super(new BorderLayout());
        add(new JScrollPane(probeList), BorderLayout.CENTER);
        fireProbeSelectionChanged();
    }

    /**
     * Reloads the list from the data model.
     */
    public void fireProbeSelectionChanged() {
        probeList.setListData(new Vector(ProbeSelectionDataModel.getInstance().getSelectedProbeList()));
    }
}
