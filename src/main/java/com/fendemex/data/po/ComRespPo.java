package com.fendemex.data.po;

import com.fendemex.common.po.BasePo;

/**
 * The common reply; GsonResponseBodyConverter has already checked its errorCode.
 */
public class ComRespPo extends BasePo {
}
