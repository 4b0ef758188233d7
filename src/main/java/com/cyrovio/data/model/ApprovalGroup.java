/*
 * Wraps a list of approval items as one group whose status and reason come from the last item, and
 * hides that last item's line.
 */
package com.cyrovio.data.model;

import java.util.Collections;
import java.util.List;

public class ApprovalGroup {
    public List<ApprovalItem> items = Collections.emptyList();
    public int status;
    public String reason;

    /**
     * items must be non-empty, since get(size() - 1) throws on an empty list. The list is kept by
     * reference, and its last item is changed in place.
     */
    public static ApprovalGroup from(List<ApprovalItem> items) {
        ApprovalGroup group = new ApprovalGroup();
        group.items = items;
        ApprovalItem item = items.get(items.size() - 1);
        item.showLine = false;
        group.status = item.getStatus();
        group.reason = item.getOperation();
        return group;
    }
}
