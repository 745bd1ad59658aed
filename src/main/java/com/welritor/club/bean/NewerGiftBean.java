/*
 * Carries one boolean, showView, which isShowView returns unchanged.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class NewerGiftBean extends BaseModel {

    public boolean showView;

    public boolean isShowView() {
        return showView;
    }
}
