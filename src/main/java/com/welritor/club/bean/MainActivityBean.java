package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

/**
 * Item of the home page's preferential list (HomeBean.preferential).
 */
public class MainActivityBean extends BaseModel {
}
