/*
 * Binds the generic paged data list base to RolePo elements.
 */
package com.dalderen.lightstart.po;

import com.fendemex.data.po.ComResDataListPagePo;
import com.fendemex.data.po.RolePo;

public class RoleListPo extends ComResDataListPagePo<RolePo> {
}
