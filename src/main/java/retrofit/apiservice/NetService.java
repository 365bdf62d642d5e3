/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps one server endpoint to a
 * typed call, and Retrofit generates the implementation when this interface is passed to
 * Retrofit.create. Every method returns a Flowable wrapping ResultBean, so the request is sent
 * only when a subscriber attaches, and the parsed result comes through that single stream. Nearly
 * every call sends the client headers X-Client and APP-Agent plus a session value, usually as a
 * Cookie header and in some calls as an Authorization header. getSmsCode and getWeatherInfo send
 * only APP-Agent, and login_getToken sends X-Client and APP-Agent with no session value. Several
 * methods share one path and differ only in which query parameters or body type they send.
 */
package retrofit.apiservice;

import entity.AddCabinetInfo;
import entity.AddDepartment;
import entity.AddUserManagement;
import entity.AlarmInfo;
import entity.BaseConfigureInfo;
import entity.BoolResult;
import entity.CabinetCompanyNameInfo;
import entity.CabinetInfo;
import entity.CabinetTypeInfo;
import entity.CheckDtuResult;
import entity.ChildDevice;
import entity.ChildDeviceAddressInfo;
import entity.CommunicationFileInfo;
import entity.CreatFaultInfo;
import entity.CreatProjectInfo;
import entity.DepartmentInfo;
import entity.DepartmentRole;
import entity.DepartmentUser;
import entity.EnergyData;
import entity.EnteringUserInfo;
import entity.GroupNameInfo;
import entity.LoginData;
import entity.LoopTimerInfo;
import entity.LoopTimerInfoData;
import entity.MgdProjectInfo;
import entity.MgdTimerInfo;
import entity.NewCabinetInfo;
import entity.NewFaultInfo;
import entity.OrganizeForDepartment;
import entity.ParameterConfigurationInfo;
import entity.ParameterEnable;
import entity.ParameterInfo;
import entity.ParameterListInfo;
import entity.PermissionInfo;
import entity.ProjectListForDepartment;
import entity.ProjectPermissionInfo;
import entity.ProjectTypeInfo;
import entity.RbButtonMode;
import entity.RepairInfo;
import entity.RevisePassWord;
import entity.RoleForDepartmentInfo;
import entity.RolesInfo;
import entity.ScanCodeLogin;
import entity.SearchDtuInfo;
import entity.SetValue;
import entity.SignalInfo;
import entity.SinalInfoList;
import entity.TenantInfo;
import entity.UpdateDepartmentName;
import entity.UpdateParameterInfo;
import entity.UpdateThreeInfo;
import entity.UserDetailedInfo;
import entity.UserListForDepartment;
import entity.UserLoginData;
import entity.UserManagement;
import entity.UserPermissionInfo;
import entity.VersionInfo;
import entity.WeatherInfo;
import entity.WebViewData;
import entity.WorkModelInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit.model.ResultBean;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NetService {

    //获取验证码
    @GET("app/getCaptcha")
    Flowable<ResultBean<String>> getSmsCode(@Header("APP-Agent") String APP_Agent, @Query("userMobile") String userMobile);

    //统一认证
    @POST("app/login")
    Flowable<ResultBean<LoginData>> login_getToken(@Header("X-Client") String X_Client,@Header("APP-Agent") String APP_Agent,@Body UserLoginData userLoginData);

    //退出
    @GET("app/logout")
    Flowable<ResultBean<Integer>> login_quit(@Header("X-Client") String X_Client,@Header("APP-Agent") String APP_Agent,@Header("Cookie") String Cookie);
    //搜索dtuCode判断dtuCode是否存在
    @GET("sys/dtubasicinfo/checkDtuCode")
    Flowable<ResultBean<CheckDtuResult>> checkDtu(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Query("dtuCode") String dtuCode, @Query("projectId")long projectId);

    //查询所对应的地市信息列表
    @GET("sys/syscityinfo/getCityList")
    Flowable<ResultBean<List<String>>> getCity(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,@Query("province") String province);

    //根据查询天气
    @GET("sys/weather/getWeatherInfo")
    Flowable<ResultBean<WeatherInfo>> getWeatherInfo(@Header("APP-Agent")String APP_Agent,@Query("cityName") String city);

    //执行循环定时
    @POST("sys/remote/executeTiming")
    Flowable<ResultBean<Integer>> updateTimerInfo(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,@Body LoopTimerInfoData body);

    //查询循环定时
    @GET("sys/remote/timing")
    Flowable<ResultBean<List<LoopTimerInfo>>> getTimerInfo(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,@Query("order") int order, @Query("cabinetId") int cabinetId);


    //根据cityName的对应的信息列表
    @GET("sys/sysareainfo/getAreaList")
    Flowable<ResultBean<List<String>>> getCountry(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Query("city") String city);

    //查询省份列表
    @GET("sys/sysprovinceinfo/getProvinceList")
    Flowable<ResultBean<List<String>>> getProvince(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent);

    /**
     * Requests the full cabinet-type list for one project and project type and parses the data as
     * a list of CabinetCompanyNameInfo, despite the path naming cabinet types. The long projectId
     * and int prjType are written into the query string as decimal text, so projectId 42 and
     * prjType 1 give getAllCabinetTypeList?projectId=42&prjType=1.
     */
    @GET("sys/cabinettype/getAllCabinetTypeList")
    Flowable<ResultBean<List<CabinetCompanyNameInfo>>> getCabinetCompanyName(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Query("projectId") long projectId,@Query("prjType") int prjType);

    /**
     * Reads the DTU type list from the dtutype path and parses each entry as a CabinetTypeInfo.
     * The request carries no query parameters, so the only inputs are the three headers.
     */
    @GET("sys/dtutype/getAllDtuTypeList")
    Flowable<ResultBean<List<CabinetTypeInfo>>> getCabinetType(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent);

    /**
     * Fetches configuration data for a single project and returns it as one BaseConfigureInfo
     * object, not a list. The project is chosen only by the projectId query parameter.
     */
    @GET("sys/cabinetbasicinfo/getConfigInfo")
    Flowable<ResultBean<BaseConfigureInfo>> base_configure(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Query("projectId") long projectId);

    //查询二级界面的数据
    @GET("sys/remote/getTimePeriod")
    Flowable<ResultBean<List<LoopTimerInfo>>> getMgdTimer(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Query("projectId") int projectId, @Query("cabinetId") int cabinetId);

    //动环实时数据
    @GET("sys/realTimeData/getCollectData")
    Flowable<ResultBean<MgdProjectInfo>> getMgdInfo(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,
                                                    @Query("cabinetId") int cabinetId,@Query("date") String date,@Query("model") int model);

    //动环监控中获取webviewUrl和mqtt服务器的连接判断
    @GET("sys/realTimeData/getGoChartAll")
    Flowable<ResultBean<WebViewData>> getWebViewData(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Query("date") String date, @Query("cabinetId") String cabinetId);


    //动环监控中获取当前服务器的电站总能耗信息
    @GET("sys/realTimeData/getStatisticalData")
    Flowable<ResultBean<EnergyData>> getEnergyData(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Query("projectId") long projectId);

    /**
     * Lists the sub-DTU entries attached to one cabinet and parses each entry as a ChildDevice.
     * getChildDeviceAdrressInfo, declared next, looks up addresses by a configId query parameter
     * instead of a cabinet id, so a caller has to supply that id separately.
     */
    @GET("sys/subdtucode/getSubDtuCodeListByCabinetId")
    Flowable<ResultBean<List<ChildDevice>>> getChildDeviceList(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Query("cabinetId") int cabinetId);

    //根据cabinetTypeId与子网关identity 来获取子网关状态的地址
    @GET("sys/cabinettype/listAppCabinetByConfig")
    Flowable<ResultBean<ChildDeviceAddressInfo>> getChildDeviceAdrressInfo(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Query("configId") int configId);

    //远程监控模式
    @GET("sys/remote/getWorkingModel")
    Flowable<ResultBean<List<WorkModelInfo>>> getWorkModel(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Query("cabinetId") int cabinetId);

    //远程监控 -设置工作模式
    @POST("sys/remote/setWorkingModel")
    Flowable<ResultBean<Integer>> setWorkModel(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Body List<WorkModelInfo> body);

    //远程监控 -手动自动按钮文字
    @GET("sys/cabinettype/appButton/{type}")
    Flowable<ResultBean<List<RbButtonMode>>> getModeButton(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Path("type") int type);

    //远程监控 -查询柜子是否在线
    @GET("sys/remote/checkOnlineByCabinetId")
    Flowable<ResultBean<Boolean>> isOline(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Query("cabinetId") int cabinetId);

    //设置温度
    @POST("sys/remote/setTemperature")
    Flowable<ResultBean<Integer>> setTemperature(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Body SetValue value);

    //设置功率
    @POST("sys/remote/setPowerLevel")
    Flowable<ResultBean<Integer>> setHuoli(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Body SetValue value);

    //设置开关机
    @POST("sys/remote/setRunState")
    Flowable<ResultBean<Integer>> setSwtich(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Body SetValue value);

    //设置时长
    @POST("sys/remote/setTimePeriod")
    Flowable<ResultBean<Integer>> setTime(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Body MgdTimerInfo value);


    //查询云端的故障信息通过projectId
    @GET("sys/prjfaultinfo/list")
    Flowable<ResultBean<NewFaultInfo>> queryFault(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,
                                                  @Query("page") int page,@Query("limit") int limit,@Query("faultState") String faultState, @Query("projectId") String projectId);
    //通过故障描述搜索某个故障信息
    @GET("sys/prjfaultinfo/list")
    Flowable<ResultBean<NewFaultInfo>> searchFaultInfo(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent,
                                                       @Query("page") int page, @Query("limit") int limit, @Query("faultState") int faultState, @Query("projectId") String projectId, @Query("faultCause") String faultCause);
    //创建故障
    @POST("sys/prjfaultinfo/save")
    Flowable<ResultBean<Integer>> creatFaultInfo(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,@Body CreatFaultInfo body);

    //故障解决
    @PUT("sys/prjfaultinfo/appupdate")
    Flowable<ResultBean<Integer>> faultComplete(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,@Body RepairInfo.RepairBean body);

    //故障取消
    @PUT("sys/prjfaultinfo/appupdate")
    Flowable<ResultBean<Integer>> faultCancel(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,@Body CreatFaultInfo body);

    //故障修复开始
    @PUT("sys/prjfaultinfo/appupdate")
    Flowable<ResultBean<Integer>> faultRepair(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,@Body CreatFaultInfo body);

    //故障修改
    @PUT("sys/prjfaultinfo/appupdate")
    Flowable<ResultBean<Integer>> faultUpdate(@Header("X-Client") String X_Client,@Header("Authorization") String Authorization,@Header("APP-Agent")String APP_Agent, @Body CreatFaultInfo body);

    //查询首页下的二级界面 -经过查询可获取到子界面的Json，而主界面也包含在此接口，通过typeCode去区别
    @GET("sys/dictinfo/getDictInfoListByProjectId")
    Flowable<ResultBean<List<SinalInfoList>>> QueryList1(@Header("X-Client") String X_Client,@Header("Authorization") String Authorization,@Header("APP-Agent")String APP_Agent, @Query("typeCode") String typeCode, @Query("projectId") long projectId);

    //信号列表-查询
    @GET("sys/dictinfo/getDictInfoList")
    Flowable<ResultBean<List<SinalInfoList>>> QueryList2(@Header("X-Client") String X_Client,@Header("Authorization") String Authorization,@Header("APP-Agent")String APP_Agent, @Query("typeCode") String typeCode);

    //查询信号列表
    @GET("sys/cabinetbasicinfo/getCabinetBasicInfoList")
    Flowable<ResultBean<List<CabinetInfo>>> QueryList3(@Header("X-Client") String X_Client,@Header("Authorization") String Authorization,@Header("APP-Agent")String APP_Agent, @Query("projectId") long projectId);

    //信号映射列表-查询
    @GET("sys/cabinetmappingsvg/getCabinetMappingSvgList")
    Flowable<ResultBean<List<SignalInfo>>> querySignalList(@Header("X-Client") String X_Client,@Header("Authorization") String Authorization,@Header("APP-Agent")String APP_Agent, @Query("projectId") long projectId);

    //删除信号列表
    @POST("sys/cabinetmappingsvg/deleteCabinetMappingSvgById/{id}")
    Flowable<ResultBean<Integer>> deleteSignalList(@Header("X-Client") String X_Client,@Header("Authorization") String Authorization, @Header("APP-Agent")String APP_Agent,@Path("id") int id);

    //信号列表-增加
    @POST("sys/cabinetmappingsvg/save")
    Flowable<ResultBean<Integer>> AddSignal(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,@Body SignalInfo body);

    //信号列表-修改
    @PUT("sys/cabinetmappingsvg/update")
    Flowable<ResultBean<Integer>> UpdateSignal(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Body SignalInfo body);

    //通用参数信号列表-查询
    @GET("/sys/cabinetparamlist/getCabinetParamList")
    Flowable<ResultBean<List<ParameterListInfo>>> getTrigger1List(@Header("X-Client") String X_Client,@Header("Authorization") String Authorization,@Header("APP-Agent")String APP_Agent, @Query("cabinetType") int cabinetType);

    //查询信号列表
    @GET("sys/cabinetparamlist/showAllParamsByID")
    Flowable<ResultBean<List<ParameterListInfo>>> queryParameterList(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("projectId") long projectId, @Query("cabinetId") int cabinetId);

    //参数信号列表
    @GET("sys/cabinetparamlist/getGroupParamsListById")
    Flowable<ResultBean<List<ParameterConfigurationInfo>>> ParameterConfigurationInfo(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("cabinetId") int cabinetId, @Query("projectId") long projectId);

    //参数修改
    @PUT("sys/cabinetparamlist/newAppPanelChangeValue")
    Flowable<ResultBean<Integer>> updateParameter(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Body UpdateParameterInfo body);

    //参数启用状态修改
    @POST("sys/cabinetparamlist/changeParamEnable")
    Flowable<ResultBean<Integer>> setParameterEnable(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Body ParameterEnable body);

    //修改分组名
    @POST("/api/project/setting/group/info/add")
    Flowable<ResultBean<GroupNameInfo>> addUpdateGroupName(@Header("X-Client") String X_Client,@Header("Authorization") String Authorization,@Header("APP-Agent")String APP_Agent,@Body ParameterInfo.ParameterBean body);

    //删除分组名
    @POST("/api/project/setting/group/info/delete")
    Flowable<ResultBean<BoolResult>> deleteGroupName(@Header("X-Client") String X_Client,@Header("Authorization") String Authorization,@Header("APP-Agent")String APP_Agent,@Body ParameterInfo.ParameterBean body);

    //修改密码
    @POST("/api/user/updateUserPwd")
    Flowable<ResultBean<Object>> revisePassWord(@Header("X-Client") String X_Client, @Header("Authorization") String Authorization, @Header("APP-Agent")String APP_Agent, @Body RevisePassWord body);

    //报警信息列表-查询
    @GET("sys/customfaultmap/getCustomMapListByCabinetId")
    Flowable<ResultBean<List<AlarmInfo>>> getCustomAlarmList(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("beCabinetId") int beCabinetId, @Query("projectId") long projectId);

    //报警信息列表-查询
    @GET("sys/prjfaultmap/getFaultMapListBycabinetId")
    Flowable<ResultBean<List<AlarmInfo>>> getSystemAlarmList(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("cabinetId") int cabinetId, @Query("projectId") long projectId);

    //报警信息列表-增加
    @POST("sys/customfaultmap/save")
    Flowable<ResultBean<Integer>> alarmListAdd(@Header("X-Client") String X_Client,@Header("Authorization") String Authorization,@Header("APP-Agent")String APP_Agent,@Body AlarmInfo body);

    //系统警报批量增加
    @POST("sys/customfaultmap/copy")
    Flowable<ResultBean<Integer>> SystemalarmListAdd(@Header("X-Client") String X_Client,@Header("Authorization") String Authorization,@Header("APP-Agent")String APP_Agent,@Body AlarmInfo body);

    //报警信息列表-修改
    @PUT("sys/customfaultmap/update")
    Flowable<ResultBean<Integer>> alarmListUpdate(@Header("X-Client") String X_Client,@Header("Authorization") String Authorization,@Header("APP-Agent")String APP_Agent, @Body AlarmInfo body);

    //报警信息列表-删除
    @DELETE("sys/customfaultmap/deleteCustomFaultMapById/{id}")
    Flowable<ResultBean<Integer>> alarmListDelete(@Header("X-Client") String X_Client,@Header("Authorization") String Authorization,@Header("APP-Agent")String APP_Agent,@Path("id") int id);

    //创建柜子
    @POST("sys/cabinetbasicinfo/save")
    Flowable<ResultBean<Integer>> addCabinetInfo(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,@Body AddCabinetInfo body);

    //修改柜子
    @PUT("sys/cabinetbasicinfo/update")
    Flowable<ResultBean<Integer>> UpdateCabinetInfo(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Body Map<String,Object> body);

    //删除柜子
    @DELETE("sys/cabinetbasicinfo/deleteCabinetById/{id}")
    Flowable<ResultBean<Integer>> deleteCabinetInfo(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,@Path("id") int id);

    //获取柜子机型
    @GET("sys/cabinettype/list")
    Flowable<ResultBean<List<NewCabinetInfo>>> getCabinetModel(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent);

    //项目进入权限
    @GET("sys/prjbasicinfo/appClickProject")
    Flowable<ResultBean<String>> appClickProject(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Query("projectId") long projectId,@Query("userCode") String userCode);

    //创建项目
    @POST("sys/prjbasicinfo/createProject")
    Flowable<ResultBean<Integer>> creatProject(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,@Body CreatProjectInfo body);

    //修改项目-one
    @PUT("sys/prjbasicinfo/createAllProject")
    Flowable<ResultBean<Long>> createProject(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Body CreatProjectInfo body);

    //通信配置文件列表
    @GET("sys/cabinettype/listConfigByTenantId")
    Flowable<ResultBean<List<CommunicationFileInfo>>> getCommunicationFileInfo(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent);

    //修改项目-three
    @PUT("sys/prjbasicinfo/updateThree")
    Flowable<ResultBean<Integer>> updateThreeProject(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Body UpdateThreeInfo body);

    //修改项目-all
    @PUT("sys/prjbasicinfo/updateAllProject")
    Flowable<ResultBean<Integer>> updateProject(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Body CreatProjectInfo body);

    //修改项目
    @PUT("sys/prjbasicinfo/updateProject")
    Flowable<ResultBean<Integer>> updateProject(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,@Body Map<String,String> body);

    //删除项目
    @DELETE("sys/prjbasicinfo/deleteProjectById/{id}")
    Flowable<ResultBean<Integer>> newDeleteProject(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,@Path("id") long id);

    //搜索项目信息
    @GET("sys/prjbasicinfo/projectListApp")
    Flowable<ResultBean<ProjectListForDepartment>> searchProjectInfo(@Header("X-Client") String X_Client, @Header("APP-Agent")String APP_Agent, @Header("Cookie") String Cookie, @Query("page") int page, @Query("limit") int limit, @Query("projectName") String projectName);

    //查询项目信息
    @GET("sys/prjbasicinfo/projectListApp")
    Flowable<ResultBean<ProjectListForDepartment>> queryProjectInfo(@Header("X-Client") String X_Client, @Header("APP-Agent")String APP_Agent, @Header("Cookie") String Cookie, @Query("page") int page, @Query("limit") int limit);

    //常用项目列表
    @GET("sys/prjbasicinfo/getTopUseProjectList")
    Flowable<ResultBean<List<CreatProjectInfo>>> getLikeProjectList(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent);

    //分页查询机构
    @GET("sys/rnzxdept/list")
    Flowable<ResultBean<List<DepartmentInfo>>> getDepartmentRoot(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent);

    //分页查询机构
    @GET("sys/rnzxdept/list")
    Flowable<ResultBean<List<DepartmentInfo>>> getDepartment(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent,@Query("id") int id);

    //新增机构
    @POST("sys/rnzxdept/saveApp")
    Flowable<ResultBean<DepartmentInfo>> saveDepartment(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Body AddDepartment body);

    //修改机构名称
    @POST("sys/rnzxdept/updateNameApp")
    Flowable<ResultBean<Integer>> updateDepartmentName(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Body UpdateDepartmentName body);

    //删除机构
    @GET("sys/rnzxdept/deleteApp")
    Flowable<ResultBean<Integer>> newDeleteDepartment(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("deptId") int deptId);

    //查询机构信息
    @GET("sys/rnzxdept/getProjectNumApp")
    Flowable<ResultBean<OrganizeForDepartment>> getDepartemtnNumApp(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent,@Query("deptId") int deptId);

    //查询所在机构项目列表
    @GET("sys/prjbasicinfo/projectListApp")
    Flowable<ResultBean<ProjectListForDepartment>> getProjectListForDepartment(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("page") int page, @Query("limit") int limit, @Query("deptId")int deptId);

    //查询所在机构项目列表 通过搜索框搜索
    @GET("sys/prjbasicinfo/projectListApp")
    Flowable<ResultBean<ProjectListForDepartment>> getSearchProjectListForDepartment(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("page") int page, @Query("limit") int limit, @Query("projectName") String projectName);

    //用户详细信息
    @GET("sys/userinfo/info/{id}")
    Flowable<ResultBean<UserListForDepartment.ListBean>> getUserInfo(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent,@Path("id") int id);

    //查询所在角色
    @GET("sys/rnzxrole/listApp")
    Flowable<ResultBean<RoleForDepartmentInfo>> getRoleForDepartment(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("page") int page, @Query("limit") int limit, @Query("deptId")int deptId);

    //查询所在用户列表
    @GET("sys/userinfo/deptIdList")
    Flowable<ResultBean<UserListForDepartment>> getUserListForDepartment(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("page") int page, @Query("limit") int limit, @Query("deptId")int deptId);

    //查询所在用户列表 通过搜索框搜索
    @GET("sys/userinfo/deptIdList")
    Flowable<ResultBean<UserListForDepartment>> getSearchUserListForDepartment(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("page") int page, @Query("limit") int limit,@Query("userName") String userName);

    //查询所在角色列表 通过搜索框搜索
    @GET("sys/rnzxrole/listApp")
    Flowable<ResultBean<RoleForDepartmentInfo>> getSearchRoleForDepartment(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent,@Query("roleName") String roleName);

    //分页查询角色信息
    @GET("sys/rnzxrole/info/{roleId}")
    Flowable<ResultBean<RoleForDepartmentInfo.ListBean>> getRoleInfo(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Path("roleId") int roleId);

    //保存角色
    @POST("sys/rnzxrole/save")
    Flowable<ResultBean<Integer>> saveRole(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Body DepartmentRole body);

    //修改角色
    @POST("sys/rnzxrole/update")
    Flowable<ResultBean<Integer>> updateRole(@Header("X-Client") String X_Client, @Header("Cookie")String Cookie,@Header("APP-Agent")String APP_Agent, @Body DepartmentRole body);

    //删除角色
    @DELETE("sys/rnzxrole/deleteRoleById/{id}")
    Flowable<ResultBean<Integer>> newDeleteRole(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Path("id") int id);

    //保存用户
    @POST("sys/userinfo/save")
    Flowable<ResultBean<Integer>> saveUser(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Body DepartmentUser body);

    //机构获取签到码
    @GET("sys/appletuserprjinfo/getProjectQRcode")
    Flowable<ResultBean<String>> getProjectQRcode(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent,@Query("prjBasicInfoId") long prjBasicInfoId);

    //新建用户信息
    @POST("sys/userinfo/saveUser")
    Flowable<ResultBean<Integer>> enteringUser(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent,@Body EnteringUserInfo body);

    //修改用户信息
    @PUT("sys/userinfo/updateUser")
    Flowable<ResultBean<Integer>> updateUser(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Body EnteringUserInfo body);

    //修改用户信息
    @PUT("sys/userinfo/update")
    Flowable<ResultBean<Integer>> updateUser(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Body DepartmentUser body);

    //删除用户信息
    @DELETE("sys/userinfo/deleteUserById/{id}")
    Flowable<ResultBean<Integer>> newDeleteUser(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Path("id") int id);

    //删除用户信息
    @DELETE("sys/userinfo/deleteUserById/{id}")
    Flowable<ResultBean<Integer>> deleteEnteringUser(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Path("id") int id);

    //查询我的信息
    @GET("sys/userinfo/getUserInfo")
    Flowable<ResultBean<UserDetailedInfo>> queryUserInfo(@Header("X-Client") String X_Client, @Header("APP-Agent")String APP_Agent, @Header("Cookie") String Cookie);

    //设置昵称和性别
    @POST("sys/userinfo/updateUserParam")
    Flowable<ResultBean<Object>> reviseUserInfo(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Body Map<String,String> body);

    //查询个人信息机构
    @GET("sys/tenantinfo/getTenantInfoList")
    Flowable<ResultBean<List<TenantInfo>>> getTenantInfoList(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("userId") int userId);

    //修改个人信息-企业切换
    @POST("sys/userinfo/changeBeTenant")
    Flowable<ResultBean<Integer>> reviseTenant(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Body TenantInfo body);

    //扫码登录
    @POST("sys/userinfo/scanQrcode")
    Flowable<ResultBean<String>> scanCodeLogin(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Body ScanCodeLogin body);

    //查询用户信息列表
    @GET("sys/userinfo/list")
    Flowable<ResultBean<UserPermissionInfo>> getUserList(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("page") int page, @Query("limit") int limit);

    //获取添加用户列表
    @GET("sys/userinfo/getUnAssignProjectUserList")
    Flowable<ResultBean<List<UserManagement>>> getAddUserList(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("projectId") int projectId);

    //获取项目用户列表
    @GET("sys/userinfo/getUserInfoList")
    Flowable<ResultBean<List<UserManagement>>> getUserInfoList(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("projectId") String projectId);

    //新增用户
    @POST("sys/userinfo/assign")
    Flowable<ResultBean<Integer>> addUser(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Body AddUserManagement body);

    //删除用户
    @DELETE("sys/userprojectref/deleteById/{id}")
    Flowable<ResultBean<Integer>> deleteUser(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent,@Path("id") int id);

    //创建项目获取PS标准审核编号
    @GET("sys/prjbasicinfo/getProjectCode")
    Flowable<ResultBean<String>> getProjectCode(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent);

    //查询项目信息
    @GET("sys/prjbasicinfo/info/{id}")
    Flowable<ResultBean<CreatProjectInfo>> getProjectInfo(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent,@Path("id") long id);

    //查询用户所有的信息 机构 项目 以及 用户
    @GET("sys/rnzxmenu/listApp")
    Flowable<ResultBean<List<PermissionInfo>>> getPermissionList(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("clientType") int clientType);

    //查询版本更新信息
    @GET("sys/appversion/getVersion")
    Flowable<ResultBean<VersionInfo>> getVersion(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent);

    //按地址查询项目列表
    @GET("sys/prjbasicinfo/getProjectListByAddress")
    Flowable<ResultBean<List<CreatProjectInfo>>> queryProjectForCity(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("address") String address);

    //查询项目类型
    @GET("sys/dictinfo/getDictInfoList")
    Flowable<ResultBean<List<ProjectTypeInfo>>> getProjectTypeList(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent,  @Query("typeCode") String typeCode);



    //云端项目列表按钮权限查询
    @GET("sys/prjbasicinfo/getButtonPermList")
    Flowable<ResultBean<ProjectPermissionInfo>> getButtonPermission(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("userCode") String userCode);

    //查询是否拥有按钮权限
    @GET("sys/rnzxrolemenu/isPermission")
    Flowable<ResultBean<Boolean>> isButtonPermission(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("permissionName") String permissionName);

    //查询权限列表
    @GET("sys/userrole/getRoleList")
    Flowable<ResultBean<List<RolesInfo>>> getPermissionList(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent);




    //查询权限
    @GET("sys/userroleref/getRoleByUserId")
    Flowable<ResultBean<int[]>> getPermissionSelect(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("id") int id);

    //云端项目权限查询
    @GET("sys/prjbasicinfo/getProjectPermList")
    Flowable<ResultBean<ProjectPermissionInfo>> getProjectPermList(@Header("X-Client") String X_Client, @Header("Cookie") String Cookie, @Header("APP-Agent")String APP_Agent, @Query("projectId") long projectId,@Query("userCode") String userCode);


    //搜索界面
    //查询dtu型号列表;
    @GET("sys/dtubasicinfo/getDtuByDtuCode")
    Flowable<ResultBean<List<SearchDtuInfo>>> getDtuByDtuCode(@Header("X-Client") String X_Client,@Header("Cookie") String Cookie,@Header("APP-Agent")String APP_Agent, @Query("dtuCode") String dtuCode);
}
