/*
 * Part of the platform stand-in: the devices of the projects' controllers (cabinets). Online state, mode buttons,
 * parameter groups, timers, work modes and statistics come from the stored state; a remote write changes it and,
 * when the cabinet is online, publishes what its device replies on the topics the app subscribes to. Every few
 * seconds each online device also reports its stored state and time periods on its own, as a device does. Also the plain
 * web pages the app shows in WebViews (each names the page and what it was asked for) and the project's QR image.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class DeviceRoutes {
    private static final ScheduledExecutorService device = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "device");
        t.setDaemon(true);
        return t;
    });

    static final int REPORT_SECONDS = 3;

    static void register(PlatformServer s) {
        device.scheduleWithFixedDelay(() -> report(s), REPORT_SECONDS, REPORT_SECONDS, TimeUnit.SECONDS);
        s.route("GET", "sys/remote/checkOnlineByCabinetId", r -> s.get("cabinets", r.q("cabinetId")).get("onlineFlag").getAsBoolean());
        s.route("GET", "sys/cabinettype/appButton/{type}", r -> s.where("appButtons", b -> b.get("cabinetTypeId").getAsString().equals(r.path("type"))));

        // the cabinet's parameter groups, each with its parameters
        s.route("GET", "sys/cabinetparamlist/getGroupParamsListById", r -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : s.where("paramGroups", g -> g.get("cabinetId").getAsString().equals(r.q("cabinetId")))) {
                JsonObject group = g.deepCopy();
                JsonArray list = new JsonArray();
                s.where("params", p -> p.get("groupId").equals(g.get("id")) && (!p.has("enable") || p.get("enable").getAsBoolean())).forEach(list::add);
                group.add("paramContentDtoList", list);
                groups.add(group);
            }
            return groups;
        });
        // stores the value as the list shows it (an option's name, "HH:MM～HH:MM"); the device acknowledges, then reports the parameter
        s.route("PUT", "sys/cabinetparamlist/newAppPanelChangeValue", r -> {
            JsonObject body = r.bodyObject();
            JsonObject cabinet = s.get("cabinets", body.get("cabinetId").getAsInt());
            String symbol = body.get("paramSymbol").getAsString();
            List<JsonObject> params = s.where("params", p -> p.get("cabinetId").equals(cabinet.get("id")) && p.get("paramSymbol").getAsString().equals(symbol));
            if (params.isEmpty()) {
                throw new PlatformServer.ApiError(500, "参数不存在: " + symbol);
            }
            JsonObject param = params.get(0);
            String type = param.get("paramType").getAsString();
            int raw = type.equals("TIME") ? 0 : Integer.parseInt(body.get("value").getAsString());
            String value = type.equals("TIME") ? body.get("startTime").getAsString() + "～" + body.get("finishTime").getAsString() : String.valueOf(raw);
            if (type.equals("OPTION")) {
                for (JsonElement option : JsonParser.parseString(param.get("optionsJson").getAsString()).getAsJsonArray()) {
                    if (option.getAsJsonObject().get("value").getAsInt() == raw) {
                        value = option.getAsJsonObject().get("valueName").getAsString();
                    }
                }
            }
            param.addProperty("value", value);
            JsonObject item = new JsonObject();
            item.addProperty("paramCodeEn", symbol);
            item.addProperty("paramCodeCn", param.get("text").getAsString());
            item.addProperty("paramValue", value);
            item.addProperty("hbaseValue", raw);
            JsonArray list = new JsonArray();
            list.add(item);
            JsonObject message = new JsonObject();
            message.addProperty("classId", "1");
            message.add("paramList", list);
            reply(s, cabinet, "RESP_WRITE_PARAM_" + cabinet.get("beProjectId").getAsString(), ack(symbol));
            reply(s, cabinet, stateTopic(cabinet), message);
            return 1;
        });

        // type 1: the outputs of the standard code (1 on, 0 off); types 2/3: run state (RunStatus "1" is stopped, as the panel shows it)
        s.route("POST", "sys/remote/setRunState", r -> remote(s, r.bodyObject(), (state, cabinet, value, code) -> {
            if (cabinet.get("cabinetTypeId").getAsInt() == 1) {
                String[][] outputs = {{}, {}, {"E2"}, {"E1"}, {"Eh1"}, {"Eh2"}, {"P1", "P2"}, {"P3", "P4"}};
                for (String output : outputs[code]) {
                    state.addProperty(output, String.valueOf(value));
                }
            } else {
                state.addProperty("RunStatus", value == 1 ? "0" : "1");
            }
        }));
        s.route("POST", "sys/remote/setTemperature", r -> remote(s, r.bodyObject(), (state, cabinet, value, code) -> state.addProperty("Dt3", String.valueOf(value))));
        // the level's number of heaters on
        s.route("POST", "sys/remote/setPowerLevel", r -> remote(s, r.bodyObject(), (state, cabinet, value, code) -> {
            for (int i = 1; i <= 5; i++) {
                state.addProperty("H" + i, i <= value ? "1" : "0");
            }
        }));
        // standardCode "enable_start_finish" (the device's parameter IDs); the device reads them back on READDEV_<type>_<dtu>
        s.route("POST", "sys/remote/setTimePeriod", r -> {
            JsonObject body = r.bodyObject();
            JsonObject cabinet = s.get("cabinets", body.get("cabinetId").getAsInt());
            String[] ids = body.get("standardCode").getAsString().split("_");
            String[] values = {body.get("timerStatus").getAsString(), body.get("startTime").getAsString(), body.get("finishTime").getAsString()};
            List<JsonObject> written = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                String id = ids[i];
                List<JsonObject> rows = s.where("timePeriods", t -> t.get("cabinetId").equals(cabinet.get("id")) && t.get("ID").getAsString().equals(id));
                JsonObject row = rows.isEmpty() ? new JsonObject() : rows.get(0);
                row.add("cabinetId", cabinet.get("id"));
                row.addProperty("ID", id);
                row.addProperty("V", values[i]);
                if (rows.isEmpty()) {
                    s.insert("timePeriods", row);
                }
                written.add(row);
            }
            reply(s, cabinet, readDevTopic(cabinet), readDev(written));
            return 1;
        });

        s.route("GET", "sys/remote/getWorkingModel", r -> s.where("workModels", w -> w.get("cabinetId").getAsString().equals(r.q("cabinetId"))));
        s.route("POST", "sys/remote/setWorkingModel", r -> {
            for (JsonElement e : r.body().getAsJsonArray()) {
                JsonObject row = s.get("workModels", e.getAsJsonObject().get("id").getAsInt());
                row.add("value", e.getAsJsonObject().get("value"));
                JsonObject cabinet = s.get("cabinets", row.get("cabinetId").getAsInt());
                reply(s, cabinet, "RESP_WRITE_PARAM_" + cabinet.get("beProjectId").getAsString(), ack("workModel" + row.get("order").getAsString()));
            }
            return 1;
        });
        s.route("GET", "sys/remote/timing", r -> s.where("timings", t -> t.get("cabinetId").getAsString().equals(r.q("cabinetId"))
                && t.get("order").getAsString().equals(r.q("order"))));
        // each slot of the order: "-1" clears it, otherwise it is saved
        s.route("POST", "sys/remote/executeTiming", r -> {
            JsonObject body = r.bodyObject();
            JsonObject cabinet = null;
            for (JsonElement e : body.getAsJsonArray("data")) {
                JsonObject slot = e.getAsJsonObject();
                cabinet = s.get("cabinets", slot.get("cabinetId").getAsInt());
                JsonObject row = slot.has("id") ? s.find("timings", "id", slot.get("id").getAsString()) : null;
                if (slot.get("minValue").getAsString().equals("-1")) {
                    if (row != null) {
                        s.delete("timings", row.get("id").getAsInt());
                    }
                    continue;
                }
                if (row == null) {
                    row = new JsonObject();
                    row.add("cabinetId", cabinet.get("id"));
                    row.add("projectId", cabinet.get("beProjectId"));
                    row.add("order", body.get("order"));
                    row.add("paramName", slot.get("paramName"));
                    s.insert("timings", row);
                }
                row.add("minValue", slot.get("minValue"));
                row.add("maxValue", slot.get("maxValue"));
            }
            if (cabinet != null) {
                reply(s, cabinet, "RESP_WRITE_PARAM_" + cabinet.get("beProjectId").getAsString(), ack("timing" + body.get("order").getAsString()));
            }
            return 1;
        });

        // statistics of a project (type 1) and the totals of a cabinet for a day (model 0), month (1) or year (2)
        s.route("GET", "sys/realTimeData/getStatisticalData", r -> s.find("energyStats", "projectId", r.q("projectId")));
        s.route("GET", "sys/realTimeData/getCollectData", r -> {
            List<JsonObject> rows = s.where("collectData", c -> c.get("cabinetId").getAsString().equals(r.q("cabinetId"))
                    && c.get("model").getAsString().equals(r.q("model")));
            JsonObject totals = new JsonObject();
            totals.addProperty("totalWorkTime", rows.isEmpty() ? "0" : rows.get(0).get("totalWorkTime").getAsString());
            totals.addProperty("totalElectricity", rows.isEmpty() ? "0" : rows.get(0).get("totalElectricity").getAsString());
            return totals;
        });
        s.route("GET", "sys/realTimeData/getGoChartAll", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", s.baseUrl + "goChart.html?cabinetId=" + r.q("cabinetId") + "&date=" + r.q("date"));
            return data;
        });
        for (String page : new String[]{"statistics", "statisticsCoalToElectricity", "goChart", "realItem1", "realItem2", "realItem3"}) {
            s.route("GET", page + ".html", r -> {
                StringBuilder html = new StringBuilder("<html><body><h1>" + page + "</h1>");
                for (Map.Entry<String, String> q : r.query.entrySet()) {
                    html.append("<p>").append(q.getKey()).append(" = ").append(q.getValue()).append("</p>");
                }
                return new PlatformServer.Raw("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
            });
        }

        s.route("GET", "sys/appletuserprjinfo/getProjectQRcode", r -> s.baseUrl + "sys/appletuserprjinfo/qrcode/" + s.get("projects", r.q("prjBasicInfoId")).get("id").getAsString() + ".png");
        s.open("GET", "sys/appletuserprjinfo/qrcode/{id}.png", r -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
            return new PlatformServer.Raw("image/png", png.toByteArray());
        });
    }

    interface Change {
        void apply(JsonObject state, JsonObject cabinet, int value, int standardCode);
    }

    /** a remote write (SetValue) on the device's state: the device acknowledges, then reports its state */
    static Object remote(PlatformServer s, JsonObject body, Change change) {
        JsonObject cabinet = s.get("cabinets", body.get("cabinetId").getAsInt());
        JsonObject state = s.find("deviceStates", "cabinetId", cabinet.get("id").getAsInt());
        change.apply(state, cabinet, body.get("value").getAsInt(), body.get("standardCode").getAsInt());
        reply(s, cabinet, "RESP_WRITE_PARAM_" + cabinet.get("beProjectId").getAsString(), ack(body.get("standardCode").getAsString()));
        reply(s, cabinet, stateTopic(cabinet), stateReport(state));
        return 1;
    }

    /** where a cabinet's device reports its state, and its time periods */
    static String stateTopic(JsonObject cabinet) {
        return "SUBAPPPARAM_" + cabinet.get("beProjectId").getAsString() + "_" + cabinet.get("id").getAsString();
    }

    static String readDevTopic(JsonObject cabinet) {
        return "READDEV_" + cabinet.get("cabinetTypeId").getAsString() + "_" + cabinet.get("beDtuCode").getAsString();
    }

    /** the device's state as it reports it */
    static JsonObject stateReport(JsonObject state) {
        JsonObject report = state.deepCopy();
        report.remove("id");
        report.remove("cabinetId");
        return report;
    }

    /** the device's answer on READDEV_<type>_<dtu>: the time period parameters it holds */
    static JsonObject readDev(List<JsonObject> rows) {
        JsonArray readParams = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject read = new JsonObject();
            read.add("ID", row.get("ID"));
            read.add("V", row.get("V"));
            readParams.add(read);
        }
        JsonObject message = new JsonObject();
        message.addProperty("result", "OK");
        message.add("ReadParams", readParams);
        return message;
    }

    /** what each online device reports on its own: its state on SUBAPPPARAM_<project>_<cabinet>, its time periods on READDEV_<type>_<dtu> */
    static void report(PlatformServer s) {
        try {
            for (JsonObject cabinet : s.where("cabinets", c -> c.get("onlineFlag").getAsBoolean())) {
                JsonObject state = s.find("deviceStates", "cabinetId", cabinet.get("id").getAsString());
                if (state != null) {
                    s.publish(stateTopic(cabinet), stateReport(state));
                }
                List<JsonObject> periods = s.where("timePeriods", t -> t.get("cabinetId").equals(cabinet.get("id")));
                if (!periods.isEmpty()) {
                    s.publish(readDevTopic(cabinet), readDev(periods));
                }
            }
        } catch (RuntimeException e) {// the tables changed while it read them, or the broker is away: the next report comes
            System.err.println("device report: " + e);
        }
    }

    static JsonObject ack(String writeParamId) {
        JsonObject ack = new JsonObject();
        ack.addProperty("result", "OK");
        ack.addProperty("WriteParamID", writeParamId);
        return ack;
    }

    /** only a device that is online answers, a moment after the platform has (in the order of the calls) */
    static void reply(PlatformServer s, JsonObject cabinet, String topic, Object payload) {
        if (cabinet.get("onlineFlag").getAsBoolean()) {
            device.schedule(() -> s.publish(topic, payload), 300, TimeUnit.MILLISECONDS);
        }
    }
}
