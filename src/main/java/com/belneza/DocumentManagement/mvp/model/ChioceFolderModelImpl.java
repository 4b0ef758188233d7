/*
 * Its only constructor takes an Android Context and keeps nothing from it.
 */
package com.belneza.DocumentManagement.mvp.model;

import android.content.Context;

public class ChioceFolderModelImpl {
    public ChioceFolderModelImpl (Context context) {
    }
}
