/*
 * Praise request error handler; failures change nothing, so the comment keeps its praise flag and
 * count.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.http.ApiRequest;

class PraiseErrorListener2 implements ApiRequest.OnErrorListener {
    final PraiseClickListener3 outer;

    PraiseErrorListener2(PraiseClickListener3 outer) {
        this.outer = outer;
    }

    @Override
    public void onError(com.d.a.a.core.Result error) {

    }
}
