/*
 * Callbacks for the version-check result or its failure, and for the progress, success or failure
 * of downloading the app.
 */
package view_interface;

import entity.VersionInfo;

public interface VersionCheckInterface {
    void getVersionInfoSuc(VersionInfo versionInfo);



    void getVersionInfoFail(int ret, String info);


    /**
     * 更新app下载进度
     * @param progress 进入进度，100为更新完毕
     */
    void showDownLoadProgress(int progress);


    /**
     * app下载成功，开始安装
     */
    void downloadApkSuc();


    /**
     * app下载失败
     */
    void downLoadFail();

}
