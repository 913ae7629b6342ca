/*
 * Groups three parts under the names live, fix and zzb. Each part is held by reference and printed
 * through its own toString.
 */
package com.peldevo.entity.djb;

public class ResultSysDjbEaringBean {
    private ResultSysDjbBean live;
    private ResultSysFixBean fix;
    private ResultSysZzbBean zzb;

    /**
     * This is the only constructor, so all three parts are given together, in the order live, fix,
     * zzb; any of them may be null.
     */
    public ResultSysDjbEaringBean(ResultSysDjbBean live, ResultSysFixBean fix, ResultSysZzbBean zzb) {
        this.live = live;
        this.fix = fix;
        this.zzb = zzb;
    }

    public ResultSysDjbBean getLive() {
        return live;
    }

    public void setLive(ResultSysDjbBean live) {
        this.live = live;
    }

    public ResultSysFixBean getFix() {
        return fix;
    }

    public void setFix(ResultSysFixBean fix) {
        this.fix = fix;
    }

    public ResultSysZzbBean getZzb() {
        return zzb;
    }

    public void setZzb(ResultSysZzbBean zzb) {
        this.zzb = zzb;
    }

    @Override
    public String toString() {
        return "ResultSysDjbEaringBean{" +
                "live=" + live +
                ", fix=" + fix +
                ", zzb=" + zzb +
                '}';
    }
}
