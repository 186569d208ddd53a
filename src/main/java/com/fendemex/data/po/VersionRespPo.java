/*
 * Response type adding a public VersionPo data field to ComRespPo.
 */
package com.fendemex.data.po;

public class VersionRespPo extends ComRespPo {
    public VersionPo data;

}
