package com.fendemex.data.po;

import com.fendemex.common.po.BasePo;

public class VipInfoPo extends BasePo {
}
