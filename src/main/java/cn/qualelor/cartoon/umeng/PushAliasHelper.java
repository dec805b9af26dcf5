/*
 * Adds or removes a user id as a push alias on a background thread. An AliasParams holds the
 * context, the user id as decimal text, the alias type and whether to add or remove. AliasSyncTask
 * takes one of these, calls the push agent in doInBackground, and logs success or failure from
 * onPostExecute. Callers get no result back beyond that log line.
 */
package cn.qualelor.cartoon.umeng;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.umeng.message.PushAgent;

/*
 * 设备alias绑定与解绑
 */
public class PushAliasHelper {

    protected static String TAG = "UmengPushNet";



    public static class AliasParams{
        public String aliasType;
        public String alias;
        public Context context;
        public boolean add;

        public AliasParams(Context context,int userId,String aliasType,boolean add){
            this.context=context;
            // The alias is the id in decimal, so user 42 becomes "42".
            this.alias=Integer.toString(userId);
            this.aliasType=aliasType;
            this.add=add;
        }

    }

    /**
     * 负责添加或移除别名
     */
    public static class AliasSyncTask extends AsyncTask<AliasParams, Object, Boolean> {

        @Override
        protected Boolean doInBackground(AliasParams... aliasParamses) {
            return syncAlias(aliasParamses);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            logAliasResult(result);
        }

        /*
         * 同步Alias
         */
        protected Boolean syncAlias(AliasParams... aliasParamses) {
            Boolean result = false;
            try {
                // Only the first params is read. Executing with none throws
                // ArrayIndexOutOfBoundsException, which the catch below turns into false.
                AliasParams params = aliasParamses[0];
                String alias = params.alias;
                String aliasType = params.aliasType;
                boolean add = params.add;
                PushAgent mPushAgent = PushAgent.getInstance(params.context);
                // add chooses between addAlias and removeAlias, and the same alias type must be
                // given for both.
                if(add){
                    result = mPushAgent.addAlias(alias, aliasType);
                }else{
                    result = mPushAgent.removeAlias(alias, aliasType);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from reading the params or from the agent yields false, so the
                // method never returns null.
                result = false;
            }
            return result;
        }

        /*
         * 显示绑定结果
         */
        protected void logAliasResult(Boolean result) {
            // Runs on the main thread because it is only called from onPostExecute.
            super.onPostExecute(result);
            // Unboxing is safe here because syncAlias always returns a non-null Boolean.
            if (result) {
                Log.d(TAG, "同步用户id成功");
            } else {
                Log.d(TAG, "同步用户id失败");
            }
        }

    }
}
