/*
 * Holds one share text; the getter passes the stored value through StringUtil.changeNull rather
 * than returning the raw field.
 */
package com.fendemex.data.po;

import com.fendemex.common.po.BasePo;
import com.fendemex.common.util.StringUtil;

public class ShareInfoPo extends BasePo {
    private String shareText;

    public String getShareText() {
        return StringUtil.changeNull(shareText);
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }
}
