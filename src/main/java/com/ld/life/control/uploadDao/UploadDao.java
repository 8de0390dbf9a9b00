/*
 * Uploads a list of files one at a time. upload copies the paths and clears earlier results, and
 * uploadNext sends the file at one index and moves to the next only after that response parses, so
 * results keep the input order. The current index and progress are reported for each file, success
 * is reported once after the last file, and the first failed or unparsable response stops the
 * chain. paths and resultData are shared state read by every callback in the chain.
 */
package com.ld.life.control.uploadDao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ld.life.bean.circleCreateImageUploadBack.UploadImageItem;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.OkHttpUpLoadPercentCallBack;
import com.ld.life.volley.VolleyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通过 VolleyUtils 依次上传一个或多个本地文件。
 * 每个文件的答复为 {code, msg, data}，data 为 DES 加密的 UploadImageItem 数组，取其第一项。
 */
public class UploadDao {

    private final String url;
    private final UploadInterCallBack callBack;
    private final Gson gson = new Gson();
    private final ArrayList<UploadImageItem> resultData = new ArrayList<>();
    private List<String> paths;

    public UploadDao(String url, UploadInterCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
    }

    public void upload(String... filePaths) {
        upload(Arrays.asList(filePaths));
    }

    public void upload(List<String> filePaths) {
        // Copied so later changes to the caller's list do not affect the running chain.
        paths = new ArrayList<>(filePaths);
        resultData.clear();
        uploadNext(0);
    }

    private void uploadNext(final int position) {
        // Reached after the last file. An empty list reports success at once with no items.
        if (position >= paths.size()) {
            callBack.uploadSuccess(resultData);
            return;
        }
        callBack.uploadPosition(position);
        // The next upload starts from inside the response callback, so two files are never sent at
        // the same time.
        VolleyUtils.getInstance().uploadImage2(url, new File(paths.get(position)), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getUploadPercent(long percent) {
                // The percentage arrives as a long and is narrowed to int.
                callBack.uploadProgress((int) percent);
            }

            @Override
            public void getStringData(String result) {
                UploadImageItem item = parse(result);
                if (item == null) {
                    callBack.uploadFailure();
                    return;
                }
                resultData.add(item);
                uploadNext(position + 1);
            }

            @Override
            public void errorMsg(String msg) {
                callBack.uploadFailure();
            }
        });
    }

    private UploadImageItem parse(String result) {
        try {
            EncryptionMain main = gson.fromJson(result, EncryptionMain.class);
            // A non-zero code counts as a failure, as does any parse or decryption exception
            // caught below.
            if (main == null || main.getCode() != 0) {
                return null;
            }
            ArrayList<UploadImageItem> list = gson.fromJson(DESUtil.decryptText(main.getData()),
                    new TypeToken<ArrayList<UploadImageItem>>() {
                    }.getType());
            if (list == null || list.isEmpty()) {
                return null;
            }
            // Only the first item of each response is kept, giving one result per uploaded file.
            return list.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
