/*
 * Holds the past approval groups, which default to an empty list, and the current group, which
 * stays null until set.
 */
package com.cyrovio.data.model;

import java.util.Collections;
import java.util.List;

public class ApprovalProgress {
    public List<ApprovalGroup> history = Collections.emptyList();
    public ApprovalGroup current;
}
