// Stand-in for the CC small-class SDK: the documents of a room that are ready to show.
package com.bokecc.sskt.base.doc;

import java.util.ArrayList;
import java.util.List;

public class RoomDocs {
    private List<DocInfo> doneDocs = new ArrayList<>();

    public List<DocInfo> getDoneDocs() {
        return doneDocs;
    }

    public void setDoneDocs(List<DocInfo> doneDocs) {
        this.doneDocs = doneDocs;
    }
}
