/*
 * Error callback for the like request. Its empty body leaves the comment's flag and count
 * unchanged and shows nothing to the user.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.http.ApiRequest;
import com.d.a.a.core.Result;

 class PraiseErrorListener3 implements ApiRequest.OnErrorListener {
     final PraiseClickListener9 owner;

     PraiseErrorListener3(PraiseClickListener9 praiseClickListener9) {
         this.owner = praiseClickListener9;
    }

    @Override
    public void onError(Result result) {
    }
}
