/*
 * Runs the app's one-time setup. It installs a default EventBus with the generated subscriber
 * index, then builds an OkHttpClient with logging and 10-second timeouts and hands it to
 * OkHttpUtils. Finally it initializes Fresco with the pipeline config from ImagePipelineHelper.
 * The client is kept on AppContext so other code can reach it.
 */
package cn.qualelor.cartoon;

import android.content.Context;

import cn.qualelor.cartoon.helper.ImagePipelineHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

class FrescoInitTask implements Runnable {
    final AppContext appContext;
    final Context context;

    FrescoInitTask(AppContext appContext, Context context) {
        this.appContext = appContext;
        this.context = context;
    }

    @Override
    public void run() {

        // installDefaultEventBus throws if a default bus already exists; catching that lets the
        // HTTP and Fresco setup still run.
        try {
            EventBus.builder()
                    .addIndex(new MyEventBusIndex())  //添加索引
                    .installDefaultEventBus();
        } catch (EventBusException e) {
            e.printStackTrace();
        }

        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();

        // 10000 ms gives 10-second connect and read timeouts, and the logging interceptor tags its
        // output "TAG".
        appContext.okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("TAG"))
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();

        // Has to follow the assignment so that OkHttpUtils requests go through this client.
        OkHttpUtils.initClient(appContext.okHttpClient);

        Fresco.initialize(context, ImagePipelineHelper.getPipelineConfig(context));
    }
}
