/*
 * Sends this SDK's usage analytics through the NxSignal library, using a JSON event schema
 * embedded as a string constant. loggingStart must run first. It records the service id and the
 * application context in static fields, builds NxSignalOptions around the schema and an optional
 * server URL, and starts the library. action and responseElapsedTime then each build a map whose
 * keys match the column names of one schema event, sdk_action_f or sdk_response_f, and report it
 * under that event name. All state is static and shared by every caller in the process, and
 * setServerUrl only changes what the next loggingStart passes on.
 */
package kr.co.callalin.npaccount.stats;

import android.app.Activity;
import android.content.Context;

import com.lanlevel.nxsignal.NxSignal;
import com.lanlevel.nxsignal.NxSignalOptions;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.npaccount.session.NXToySessionManager;

/**
 * Holds only static members, so the class is used without an instance and every caller shares one
 * service id, one server URL and one context. The reporting methods depend on fields that
 * loggingStart writes: serviceId goes into both event types, and appContext is read only on the
 * action path to look up the current session. The map keys in the methods below are the only link
 * to the schema. A key renamed here needs the same change to the matching column_name in
 * configJson, and the reverse.
 */
public class NPMapWrapper {

    /**
     * Service id copied into every reported event, as service_id in sdk_action_f and as
     * response_service_id in sdk_response_f. loggingStart overwrites it on each call, so a later
     * start with a different id changes what every later event carries. Events reported before the
     * first start carry the initial value. The schema gives both columns a length restriction of
     * 64 and marks them as not required. No length or content check is made here; the value is put
     * into the maps as stored.
     */
    private static String serviceId = "";
    /**
     * App key handed to NxSignal.start as its second argument. This class never reassigns it and
     * reads it nowhere else, so every loggingStart call starts the library with the same key
     * whatever service id is passed in.
     */
    private static String appKeyReal = "YOUR_NXSIGNAL_APP_ID";
    /**
     * Starts as null. Only setServerUrl writes it, and only loggingStart reads it, once, while
     * building its options.
     */
    private static String serverUrl = null;

    /**
     * Schema and transport settings passed whole to NxSignalOptions.setConfig.
     * analytics_configuration lists config and API server URLs keyed dev, stage and prod, the same
     * three values the env parameter accepts, and loggingStart picks prod. Under events,
     * sdk_action_f and sdk_response_f name exactly the keys put into maps below.
     * parameters_for_all_events applies to every event type. For example, utc_offset_minutes is
     * limited to the range -720 to 720, which is 12 hours either side of UTC. The single adapter,
     * nxsignal, is enabled and names launch_f and purchase_f as trigger events, with a 20-event
     * flush threshold and at most 30 events per batch send.
     */
    private static String configJson = "{\n" +
            "  \"analytics_configuration\": {\n" +
            "    \"config_server_url\": {\n" +
            "      \"prod\": \"https://prod-toy-config.analytics.example/\",\n" +
            "      \"dev\": \"https://dev-toy-config.analytics.example/\",\n" +
            "      \"stage\": \"https://stage-toy-config.analytics.example/\"\n" +
            "    },\n" +
            "    \"config_version\": \"1.0.0.2\",\n" +
            "    \"app_id\": \"toy\",\n" +
            "    \"api_server_url\": {\n" +
            "      \"prod\": \"https://api.analytics.example/\",\n" +
            "      \"dev\": \"https://dev-toy-catcher.analytics.example/\",\n" +
            "      \"stage\": \"https://stage-toy-catcher.analytics.example/\"\n" +
            "    },\n" +
            "    \"max_log_size\": 10240,\n" +
            "    \"remote_logging\": false,\n" +
            "    \"partner_id\": \"nxk\"\n" +
            "  },\n" +
            "  \"events\": {\n" +
            "    \"sdk_action_f\": {\n" +
            "      \"parameters\": [\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": true,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 64\n" +
            "          },\n" +
            "          \"shortname\": \"ai\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"action\",\n" +
            "          \"required\": false,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": true,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 64\n" +
            "          },\n" +
            "          \"shortname\": \"ser\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"service_id\",\n" +
            "          \"required\": false,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": true,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 64\n" +
            "          },\n" +
            "          \"shortname\": \"tuid\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"toy_user_id\",\n" +
            "          \"required\": false,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"priority\": 1\n" +
            "    },\n" +
            "    \"launch_f\": {\n" +
            "      \"parameters\": [\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": false,\n" +
            "          \"restrictions\": {\n" +
            "            \"valid_values\": [\n" +
            "              \"app_open\",\n" +
            "              \"resume\",\n" +
            "              \"awake\"\n" +
            "            ],\n" +
            "            \"length\": 10\n" +
            "          },\n" +
            "          \"shortname\": \"lt\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"launch_type\",\n" +
            "          \"required\": true,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"persisted\": true,\n" +
            "          \"db_table_ref_column_joins\": [\n" +
            "            {\n" +
            "              \"event_column_name\": \"launch_type\",\n" +
            "              \"dimension_column_name\": \"launch_type_name\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"db_table_ref\": \"launch_type_d\",\n" +
            "          \"required\": false,\n" +
            "          \"column_name\": \"launch_type_id\",\n" +
            "          \"value_source\": \"DIMENSION_TABLE\",\n" +
            "          \"db_table_ref_column_id\": \"launch_type_id\",\n" +
            "          \"transport_type\": \"\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"priority\": 1\n" +
            "    },\n" +
            "    \"sdk_response_f\": {\n" +
            "      \"parameters\": [\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": true,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 64\n" +
            "          },\n" +
            "          \"shortname\": \"res\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"response\",\n" +
            "          \"required\": false,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": true,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 64\n" +
            "          },\n" +
            "          \"shortname\": \"rser\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"response_service_id\",\n" +
            "          \"required\": false,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": true,\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"etm\",\n" +
            "          \"db_type\": \"BIGINT\",\n" +
            "          \"column_name\": \"elapsed_time\",\n" +
            "          \"required\": false,\n" +
            "          \"transport_type\": \"INTEGER\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"priority\": 1\n" +
            "    },\n" +
            "    \"purchase_f\": {\n" +
            "      \"parameters\": [\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER|SDK\",\n" +
            "          \"persisted\": false,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 64,\n" +
            "            \"length_min\": 1\n" +
            "          },\n" +
            "          \"shortname\": \"st\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"store_id\",\n" +
            "          \"required\": true,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"persisted\": true,\n" +
            "          \"db_table_ref_column_joins\": [\n" +
            "            {\n" +
            "              \"event_column_name\": \"store_id\",\n" +
            "              \"dimension_column_name\": \"store_name\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"db_table_ref\": \"store_d\",\n" +
            "          \"required\": false,\n" +
            "          \"column_name\": \"store_skey\",\n" +
            "          \"value_source\": \"DIMENSION_TABLE\",\n" +
            "          \"db_table_ref_column_id\": \"store_skey\",\n" +
            "          \"transport_type\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER|SDK\",\n" +
            "          \"persisted\": false,\n" +
            "          \"restrictions\": {\n" +
            "            \"valid_values\": [\n" +
            "              \"currency\",\n" +
            "              \"credits\",\n" +
            "              \"code\",\n" +
            "              \"refund\"\n" +
            "            ],\n" +
            "            \"length\": 16\n" +
            "          },\n" +
            "          \"shortname\": \"pt\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"payment_type\",\n" +
            "          \"required\": true,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"persisted\": true,\n" +
            "          \"db_table_ref_column_joins\": [\n" +
            "            {\n" +
            "              \"event_column_name\": \"payment_type\",\n" +
            "              \"dimension_column_name\": \"payment_type_name\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"db_table_ref\": \"payment_type_d\",\n" +
            "          \"required\": false,\n" +
            "          \"column_name\": \"payment_type_id\",\n" +
            "          \"value_source\": \"DIMENSION_TABLE\",\n" +
            "          \"db_table_ref_column_id\": \"payment_type_id\",\n" +
            "          \"transport_type\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"SDK\",\n" +
            "          \"persisted\": true,\n" +
            "          \"restrictions\": {\n" +
            "            \"length_min\": 1,\n" +
            "            \"length\": 20,\n" +
            "            \"range\": [\n" +
            "              0\n" +
            "            ]\n" +
            "          },\n" +
            "          \"shortname\": \"dp\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"displayed_price\",\n" +
            "          \"required\": true,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"SDK\",\n" +
            "          \"persisted\": false,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 8,\n" +
            "            \"length_min\": 1\n" +
            "          },\n" +
            "          \"shortname\": \"pl\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"price_locale\",\n" +
            "          \"required\": true,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"persisted\": true,\n" +
            "          \"db_table_ref_column_joins\": [\n" +
            "            {\n" +
            "              \"event_column_name\": \"price_locale\",\n" +
            "              \"dimension_column_name\": \"currency_name\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"db_table_ref\": \"currency_d\",\n" +
            "          \"required\": false,\n" +
            "          \"column_name\": \"price_locale_id\",\n" +
            "          \"value_source\": \"DIMENSION_TABLE\",\n" +
            "          \"db_table_ref_column_id\": \"currency_id\",\n" +
            "          \"transport_type\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"SDK\",\n" +
            "          \"persisted\": false,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 64,\n" +
            "            \"length_min\": 1\n" +
            "          },\n" +
            "          \"shortname\": \"is\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"iap_sku\",\n" +
            "          \"required\": true,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"persisted\": true,\n" +
            "          \"db_table_ref_column_joins\": [\n" +
            "            {\n" +
            "              \"event_column_name\": \"iap_sku\",\n" +
            "              \"dimension_column_name\": \"iap_sku_name\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"db_table_ref\": \"iap_sku_d\",\n" +
            "          \"required\": false,\n" +
            "          \"column_name\": \"iap_sku_id\",\n" +
            "          \"value_source\": \"DIMENSION_TABLE\",\n" +
            "          \"db_table_ref_column_id\": \"iap_sku_id\",\n" +
            "          \"transport_type\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": false,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 64,\n" +
            "            \"length_min\": 1\n" +
            "          },\n" +
            "          \"shortname\": \"prm\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"promotion_id\",\n" +
            "          \"required\": false,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"persisted\": true,\n" +
            "          \"db_table_ref_column_joins\": [\n" +
            "            {\n" +
            "              \"event_column_name\": \"promotion_id\",\n" +
            "              \"dimension_column_name\": \"promotion_name\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"db_table_ref\": \"promotion_d\",\n" +
            "          \"required\": false,\n" +
            "          \"column_name\": \"promotion_skey\",\n" +
            "          \"value_source\": \"DIMENSION_TABLE\",\n" +
            "          \"db_table_ref_column_id\": \"promotion_skey\",\n" +
            "          \"transport_type\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": false,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 64,\n" +
            "            \"length_min\": 1\n" +
            "          },\n" +
            "          \"shortname\": \"dis\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"discount_id\",\n" +
            "          \"required\": false,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"persisted\": true,\n" +
            "          \"db_table_ref_column_joins\": [\n" +
            "            {\n" +
            "              \"event_column_name\": \"discount_id\",\n" +
            "              \"dimension_column_name\": \"discount_name\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"db_table_ref\": \"discount_d\",\n" +
            "          \"required\": false,\n" +
            "          \"column_name\": \"discount_skey\",\n" +
            "          \"value_source\": \"DIMENSION_TABLE\",\n" +
            "          \"db_table_ref_column_id\": \"discount_skey\",\n" +
            "          \"transport_type\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"SDK\",\n" +
            "          \"persisted\": true,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 128,\n" +
            "            \"length_min\": 1\n" +
            "          },\n" +
            "          \"shortname\": \"ri\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"receipt_id\",\n" +
            "          \"required\": true,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": false,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 64,\n" +
            "            \"length_min\": 1\n" +
            "          },\n" +
            "          \"shortname\": \"ip\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"item_purchased\",\n" +
            "          \"required\": false,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"persisted\": true,\n" +
            "          \"db_table_ref_column_joins\": [\n" +
            "            {\n" +
            "              \"event_column_name\": \"item_purchased\",\n" +
            "              \"dimension_column_name\": \"item_name\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"db_table_ref\": \"item_d\",\n" +
            "          \"required\": false,\n" +
            "          \"column_name\": \"purchased_item_id\",\n" +
            "          \"value_source\": \"DIMENSION_TABLE\",\n" +
            "          \"db_table_ref_column_id\": \"item_id\",\n" +
            "          \"transport_type\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": true,\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"qp\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"column_name\": \"quantity_purchased\",\n" +
            "          \"required\": false,\n" +
            "          \"transport_type\": \"INTEGER\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": true,\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"cb\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"column_name\": \"current_balance\",\n" +
            "          \"required\": false,\n" +
            "          \"transport_type\": \"INTEGER\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"priority\": 1\n" +
            "    },\n" +
            "    \"econ_f\": {\n" +
            "      \"parameters\": [\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": false,\n" +
            "          \"restrictions\": {\n" +
            "            \"valid_values\": [\n" +
            "              \"earn\",\n" +
            "              \"spend\"\n" +
            "            ],\n" +
            "            \"length\": 8,\n" +
            "            \"length_min\": 1\n" +
            "          },\n" +
            "          \"shortname\": \"ect\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"econ_type\",\n" +
            "          \"required\": true,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"persisted\": true,\n" +
            "          \"db_table_ref_column_joins\": [\n" +
            "            {\n" +
            "              \"event_column_name\": \"econ_type\",\n" +
            "              \"dimension_column_name\": \"econ_type_name\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"db_table_ref\": \"econ_type_d\",\n" +
            "          \"required\": false,\n" +
            "          \"column_name\": \"econ_type_id\",\n" +
            "          \"value_source\": \"DIMENSION_TABLE\",\n" +
            "          \"db_table_ref_column_id\": \"econ_type_id\",\n" +
            "          \"transport_type\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": false,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 16,\n" +
            "            \"length_min\": 1\n" +
            "          },\n" +
            "          \"shortname\": \"vct\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"virtual_currency_type\",\n" +
            "          \"required\": true,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"persisted\": true,\n" +
            "          \"db_table_ref_column_joins\": [\n" +
            "            {\n" +
            "              \"event_column_name\": \"virtual_currency_type\",\n" +
            "              \"dimension_column_name\": \"virtual_currency_name\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"db_table_ref\": \"virtual_currency_d\",\n" +
            "          \"required\": false,\n" +
            "          \"column_name\": \"virtual_currency_id\",\n" +
            "          \"value_source\": \"DIMENSION_TABLE\",\n" +
            "          \"db_table_ref_column_id\": \"virtual_currency_id\",\n" +
            "          \"transport_type\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": true,\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"vca\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"column_name\": \"virtual_currency_amount\",\n" +
            "          \"required\": true,\n" +
            "          \"transport_type\": \"INTEGER\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": true,\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"vcb\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"column_name\": \"virtual_currency_balance\",\n" +
            "          \"required\": true,\n" +
            "          \"transport_type\": \"INTEGER\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": false,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 64,\n" +
            "            \"length_min\": 1\n" +
            "          },\n" +
            "          \"shortname\": \"si1\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"source\",\n" +
            "          \"required\": true,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"persisted\": true,\n" +
            "          \"db_table_ref_column_joins\": [\n" +
            "            {\n" +
            "              \"event_column_name\": \"source\",\n" +
            "              \"dimension_column_name\": \"source_name\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"db_table_ref\": \"source_d\",\n" +
            "          \"required\": false,\n" +
            "          \"column_name\": \"source_id\",\n" +
            "          \"value_source\": \"DIMENSION_TABLE\",\n" +
            "          \"db_table_ref_column_id\": \"source_id\",\n" +
            "          \"transport_type\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": false,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 64\n" +
            "          },\n" +
            "          \"shortname\": \"ai\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"action\",\n" +
            "          \"required\": false,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"persisted\": true,\n" +
            "          \"db_table_ref_column_joins\": [\n" +
            "            {\n" +
            "              \"event_column_name\": \"action\",\n" +
            "              \"dimension_column_name\": \"action_name\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"db_table_ref\": \"action_d\",\n" +
            "          \"required\": false,\n" +
            "          \"column_name\": \"action_id\",\n" +
            "          \"value_source\": \"DIMENSION_TABLE\",\n" +
            "          \"db_table_ref_column_id\": \"action_id\",\n" +
            "          \"transport_type\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"value_source\": \"DEVELOPER\",\n" +
            "          \"persisted\": false,\n" +
            "          \"restrictions\": {\n" +
            "            \"length\": 64,\n" +
            "            \"length_min\": 1\n" +
            "          },\n" +
            "          \"shortname\": \"ti\",\n" +
            "          \"db_type\": \"VARCHAR\",\n" +
            "          \"column_name\": \"target\",\n" +
            "          \"required\": false,\n" +
            "          \"transport_type\": \"STRING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"persisted\": true,\n" +
            "          \"db_table_ref_column_joins\": [\n" +
            "            {\n" +
            "              \"event_column_name\": \"target\",\n" +
            "              \"dimension_column_name\": \"target_name\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"restrictions\": {},\n" +
            "          \"shortname\": \"\",\n" +
            "          \"db_type\": \"INTEGER\",\n" +
            "          \"db_table_ref\": \"target_d\",\n" +
            "          \"required\": false,\n" +
            "          \"column_name\": \"target_id\",\n" +
            "          \"value_source\": \"DIMENSION_TABLE\",\n" +
            "          \"db_table_ref_column_id\": \"target_id\",\n" +
            "          \"transport_type\": \"\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"priority\": 1\n" +
            "    }\n" +
            "  },\n" +
            "  \"parameters_for_all_events\": [\n" +
            "    {\n" +
            "      \"value_source\": \"ETL\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 1024\n" +
            "      },\n" +
            "      \"shortname\": \"sco\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"session_country\",\n" +
            "      \"required\": false,\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"persisted\": true,\n" +
            "      \"db_table_ref_column_joins\": [\n" +
            "        {\n" +
            "          \"event_column_name\": \"session_country\",\n" +
            "          \"dimension_column_name\": \"country_two_letter_code\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"\",\n" +
            "      \"db_type\": \"INTEGER\",\n" +
            "      \"db_table_ref\": \"country_d\",\n" +
            "      \"required\": false,\n" +
            "      \"column_name\": \"country_id\",\n" +
            "      \"value_source\": \"DIMENSION_TABLE\",\n" +
            "      \"db_table_ref_column_id\": \"country_id\",\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"ETL\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"spr\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"session_province\",\n" +
            "      \"required\": false,\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"persisted\": true,\n" +
            "      \"db_table_ref_column_joins\": [\n" +
            "        {\n" +
            "          \"event_column_name\": \"session_province\",\n" +
            "          \"dimension_column_name\": \"province_name\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"event_column_name\": \"country_id\",\n" +
            "          \"dimension_column_name\": \"country_id\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"\",\n" +
            "      \"db_type\": \"INTEGER\",\n" +
            "      \"db_table_ref\": \"province_d\",\n" +
            "      \"required\": false,\n" +
            "      \"column_name\": \"province_id\",\n" +
            "      \"value_source\": \"DIMENSION_TABLE\",\n" +
            "      \"db_table_ref_column_id\": \"province_id\",\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"ETL\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"sci\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"session_city\",\n" +
            "      \"required\": false,\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"persisted\": true,\n" +
            "      \"db_table_ref_column_joins\": [\n" +
            "        {\n" +
            "          \"event_column_name\": \"session_city\",\n" +
            "          \"dimension_column_name\": \"city_name\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"event_column_name\": \"province_id\",\n" +
            "          \"dimension_column_name\": \"province_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"event_column_name\": \"country_id\",\n" +
            "          \"dimension_column_name\": \"country_id\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"\",\n" +
            "      \"db_type\": \"INTEGER\",\n" +
            "      \"db_table_ref\": \"city_d\",\n" +
            "      \"required\": false,\n" +
            "      \"column_name\": \"city_id\",\n" +
            "      \"value_source\": \"DIMENSION_TABLE\",\n" +
            "      \"db_table_ref_column_id\": \"city_id\",\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"ETL\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 40\n" +
            "      },\n" +
            "      \"shortname\": \"rip\",\n" +
            "      \"db_type\": \"\",\n" +
            "      \"column_name\": \"received_ip\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"DEVELOPER\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 40\n" +
            "      },\n" +
            "      \"shortname\": \"ripo\",\n" +
            "      \"db_type\": \"\",\n" +
            "      \"column_name\": \"received_ip_override\",\n" +
            "      \"required\": false,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": true,\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"at\",\n" +
            "      \"db_type\": \"TIMESTAMP\",\n" +
            "      \"column_name\": \"app_ts\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"FLOAT\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"valid_values\": [\n" +
            "          \"flash_player_browser\",\n" +
            "          \"unity_player_browser\",\n" +
            "          \"unity\",\n" +
            "          \"phone_gap\",\n" +
            "          \"ios_native\",\n" +
            "          \"android_native\",\n" +
            "          \"kindle_native\",\n" +
            "          \"windows_native\",\n" +
            "          \"smart_tv\",\n" +
            "          \"xboxone\",\n" +
            "          \"unknown\"\n" +
            "        ]\n" +
            "      },\n" +
            "      \"shortname\": \"apt\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"app_type\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"DEVELOPER\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 32,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"av\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"app_version\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"\",\n" +
            "      \"db_type\": \"INTEGER\",\n" +
            "      \"value_source\": \"DIMENSION_TABLE\",\n" +
            "      \"db_table_ref_column_id\": \"app_id\",\n" +
            "      \"column_name\": \"app_id\",\n" +
            "      \"column_constraints\": \"ENCODE lzo\",\n" +
            "      \"db_table_ref_column_joins\": [\n" +
            "        {\n" +
            "          \"event_column_name\": \"app_version\",\n" +
            "          \"dimension_column_name\": \"app_version\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"event_column_name\": \"app_type\",\n" +
            "          \"dimension_column_name\": \"app_engine_name\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"required\": false,\n" +
            "      \"persisted\": true,\n" +
            "      \"db_table_ref\": \"app_d\",\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 64,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"al\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"app_locale\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"persisted\": true,\n" +
            "      \"db_table_ref_column_joins\": [\n" +
            "        {\n" +
            "          \"event_column_name\": \"app_locale\",\n" +
            "          \"dimension_column_name\": \"locale_code\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"\",\n" +
            "      \"db_type\": \"INTEGER\",\n" +
            "      \"db_table_ref\": \"locale_d\",\n" +
            "      \"required\": false,\n" +
            "      \"column_name\": \"app_locale_id\",\n" +
            "      \"value_source\": \"DIMENSION_TABLE\",\n" +
            "      \"db_table_ref_column_id\": \"locale_id\",\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"ETL\",\n" +
            "      \"persisted\": true,\n" +
            "      \"restrictions\": {\n" +
            "        \"range\": [\n" +
            "          0\n" +
            "        ]\n" +
            "      },\n" +
            "      \"shortname\": \"bi\",\n" +
            "      \"db_type\": \"BIGINT\",\n" +
            "      \"column_name\": \"batch_id\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"ETL\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 2048\n" +
            "      },\n" +
            "      \"shortname\": \"bk\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"batch_key\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"bo\",\n" +
            "      \"db_type\": \"BOOLEAN\",\n" +
            "      \"column_name\": \"batch_offline\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"BOOLEAN\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 64,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"dma\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"device_make\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 64,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"dmo\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"device_model\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"dn\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"device_name\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"valid_values\": [\n" +
            "          \"tablet\",\n" +
            "          \"phone\",\n" +
            "          \"tv\",\n" +
            "          \"watch\",\n" +
            "          \"console\",\n" +
            "          \"unknown\"\n" +
            "        ],\n" +
            "        \"length\": 64,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"dt\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"device_type\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"\",\n" +
            "      \"db_type\": \"INTEGER\",\n" +
            "      \"value_source\": \"DIMENSION_TABLE\",\n" +
            "      \"db_table_ref_column_id\": \"device_info_id\",\n" +
            "      \"column_name\": \"device_info_id\",\n" +
            "      \"column_constraints\": \"ENCODE lzo\",\n" +
            "      \"db_table_ref_column_joins\": [\n" +
            "        {\n" +
            "          \"event_column_name\": \"device_name\",\n" +
            "          \"dimension_column_name\": \"device_name\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"event_column_name\": \"device_make\",\n" +
            "          \"dimension_column_name\": \"device_make\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"event_column_name\": \"device_model\",\n" +
            "          \"dimension_column_name\": \"device_model\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"event_column_name\": \"device_type\",\n" +
            "          \"dimension_column_name\": \"device_type\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"required\": false,\n" +
            "      \"persisted\": true,\n" +
            "      \"db_table_ref\": \"device_info_d\",\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 256,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"ndi\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"nexon_device_id\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 256,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"pdi\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"platform_device_id\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"valid_values\": [\n" +
            "          \"idfa\",\n" +
            "          \"aaid\",\n" +
            "          \"waid\",\n" +
            "          \"custom\"\n" +
            "        ],\n" +
            "        \"length\": 16\n" +
            "      },\n" +
            "      \"shortname\": \"pdit\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"platform_device_id_type\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"DEVELOPER\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 36,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"ddi\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"developer_device_id\",\n" +
            "      \"required\": false,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"column_name\": \"device_id\",\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"\",\n" +
            "      \"value_source\": \"DIMENSION_TABLE\",\n" +
            "      \"db_table_ref_column_id\": \"device_id\",\n" +
            "      \"db_type\": \"INTEGER\",\n" +
            "      \"column_constraints\": \"ENCODE lzo\",\n" +
            "      \"db_table_ref_column_joins\": [\n" +
            "        {\n" +
            "          \"event_column_name\": \"nexon_device_id\",\n" +
            "          \"dimension_column_name\": \"nexon_device_id\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"required\": false,\n" +
            "      \"db_table_ref_column_data\": [\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"platform_device_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"platform_device_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"developer_device_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"developer_device_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"device_info_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"device_info_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"os_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"os_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"country_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"country_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"province_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"province_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"city_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"city_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"app_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"app_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"utc_offset_minutes\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"utc_offset_minutes\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"app_ts\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"app_ts\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"persisted\": true,\n" +
            "      \"db_table_ref\": \"install_device_ff\",\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 256\n" +
            "      },\n" +
            "      \"shortname\": \"osp\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"os_platform\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 256\n" +
            "      },\n" +
            "      \"shortname\": \"osn\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"os_name\",\n" +
            "      \"required\": false,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"\",\n" +
            "      \"db_type\": \"INTEGER\",\n" +
            "      \"value_source\": \"DIMENSION_TABLE\",\n" +
            "      \"db_table_ref_column_id\": \"os_id\",\n" +
            "      \"column_name\": \"os_id\",\n" +
            "      \"column_constraints\": \"ENCODE lzo\",\n" +
            "      \"db_table_ref_column_joins\": [\n" +
            "        {\n" +
            "          \"event_column_name\": \"os_name\",\n" +
            "          \"dimension_column_name\": \"os_name\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"event_column_name\": \"os_platform\",\n" +
            "          \"dimension_column_name\": \"os_platform\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"required\": false,\n" +
            "      \"persisted\": true,\n" +
            "      \"db_table_ref\": \"os_d\",\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"pattern\": \"^[a-z0-9_]*$\",\n" +
            "        \"length\": 64,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"et\",\n" +
            "      \"db_type\": \"\",\n" +
            "      \"column_name\": \"event_type\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"ETL\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"ets\",\n" +
            "      \"db_type\": \"TIMESTAMP\",\n" +
            "      \"column_name\": \"etl_ts\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"valid_values\": [\n" +
            "          \"dev\",\n" +
            "          \"stage\",\n" +
            "          \"prod\"\n" +
            "        ],\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"env\",\n" +
            "      \"db_type\": \"\",\n" +
            "      \"column_name\": \"env\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": true,\n" +
            "      \"restrictions\": {\n" +
            "        \"range\": [\n" +
            "          0\n" +
            "        ]\n" +
            "      },\n" +
            "      \"shortname\": \"si\",\n" +
            "      \"db_type\": \"INTEGER\",\n" +
            "      \"column_name\": \"session_id\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"INTEGER\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"pattern\": \"^[a-z0-9_]*$\",\n" +
            "        \"length\": 64,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"pi\",\n" +
            "      \"db_type\": \"\",\n" +
            "      \"column_name\": \"partner_id\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"DEVELOPER\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 36,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"dpi\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"developer_player_id\",\n" +
            "      \"required\": false,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"column_name\": \"player_id\",\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"\",\n" +
            "      \"value_source\": \"DIMENSION_TABLE\",\n" +
            "      \"db_table_ref_column_id\": \"player_id\",\n" +
            "      \"db_type\": \"INTEGER\",\n" +
            "      \"column_constraints\": \"ENCODE lzo\",\n" +
            "      \"db_table_ref_column_joins\": [\n" +
            "        {\n" +
            "          \"event_column_name\": \"developer_player_id\",\n" +
            "          \"dimension_column_name\": \"developer_player_id\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"required\": false,\n" +
            "      \"db_table_ref_column_data\": [\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"device_info_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"device_info_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"device_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"device_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"os_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"os_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"country_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"country_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"province_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"province_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"city_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"city_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"app_id\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"app_id\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"utc_offset_minutes\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"utc_offset_minutes\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"operator\": \"min\",\n" +
            "          \"event_column_name\": \"app_ts\",\n" +
            "          \"compared_column_name\": \"app_ts\",\n" +
            "          \"dimension_column_name\": \"app_ts\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"persisted\": true,\n" +
            "      \"db_table_ref\": \"install_user_ff\",\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 256\n" +
            "      },\n" +
            "      \"shortname\": \"sig\",\n" +
            "      \"db_type\": \"\",\n" +
            "      \"column_name\": \"signature\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"DEVELOPER\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 256\n" +
            "      },\n" +
            "      \"shortname\": \"fid\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"funnel_id\",\n" +
            "      \"required\": false,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"DEVELOPER\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 256\n" +
            "      },\n" +
            "      \"shortname\": \"fstep\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"funnel_step\",\n" +
            "      \"required\": false,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"DEVELOPER\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 256\n" +
            "      },\n" +
            "      \"shortname\": \"fp\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"funnel_path\",\n" +
            "      \"required\": false,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"persisted\": true,\n" +
            "      \"db_table_ref_column_joins\": [\n" +
            "        {\n" +
            "          \"event_column_name\": \"funnel_id\",\n" +
            "          \"dimension_column_name\": \"funnel_name\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"event_column_name\": \"funnel_step\",\n" +
            "          \"dimension_column_name\": \"funnel_step_name\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"event_column_name\": \"funnel_path\",\n" +
            "          \"dimension_column_name\": \"funnel_path_name\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"\",\n" +
            "      \"db_type\": \"INTEGER\",\n" +
            "      \"db_table_ref\": \"funnel_d\",\n" +
            "      \"required\": false,\n" +
            "      \"column_name\": \"funnel_skey\",\n" +
            "      \"value_source\": \"DIMENSION_TABLE\",\n" +
            "      \"db_table_ref_column_id\": \"funnel_skey\",\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"DEVELOPER\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 64,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"ei\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"experiment_id\",\n" +
            "      \"required\": false,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"DEVELOPER\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 64,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"exv\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"experiment_variant\",\n" +
            "      \"required\": false,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"persisted\": true,\n" +
            "      \"db_table_ref_column_joins\": [\n" +
            "        {\n" +
            "          \"event_column_name\": \"experiment_id\",\n" +
            "          \"dimension_column_name\": \"experiment_name\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"event_column_name\": \"experiment_variant\",\n" +
            "          \"dimension_column_name\": \"experiment_variant\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"\",\n" +
            "      \"db_type\": \"INTEGER\",\n" +
            "      \"db_table_ref\": \"experiment_d\",\n" +
            "      \"required\": false,\n" +
            "      \"column_name\": \"experiment_skey\",\n" +
            "      \"value_source\": \"DIMENSION_TABLE\",\n" +
            "      \"db_table_ref_column_id\": \"experiment_skey\",\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 32,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"sv\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"sdk_version\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"persisted\": true,\n" +
            "      \"db_table_ref_column_joins\": [\n" +
            "        {\n" +
            "          \"event_column_name\": \"sdk_version\",\n" +
            "          \"dimension_column_name\": \"sdk_version\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"\",\n" +
            "      \"db_type\": \"INTEGER\",\n" +
            "      \"db_table_ref\": \"sdk_version_d\",\n" +
            "      \"required\": false,\n" +
            "      \"column_name\": \"sdk_version_id\",\n" +
            "      \"value_source\": \"DIMENSION_TABLE\",\n" +
            "      \"db_table_ref_column_id\": \"sdk_version_id\",\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"persisted\": false,\n" +
            "      \"restrictions\": {\n" +
            "        \"length\": 32,\n" +
            "        \"length_min\": 1\n" +
            "      },\n" +
            "      \"shortname\": \"svc\",\n" +
            "      \"db_type\": \"VARCHAR\",\n" +
            "      \"column_name\": \"sdk_version_config\",\n" +
            "      \"required\": true,\n" +
            "      \"transport_type\": \"STRING\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"persisted\": true,\n" +
            "      \"db_table_ref_column_joins\": [\n" +
            "        {\n" +
            "          \"event_column_name\": \"sdk_version_config\",\n" +
            "          \"dimension_column_name\": \"sdk_version_config\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"restrictions\": {},\n" +
            "      \"shortname\": \"\",\n" +
            "      \"db_type\": \"INTEGER\",\n" +
            "      \"db_table_ref\": \"sdk_version_config_d\",\n" +
            "      \"required\": false,\n" +
            "      \"column_name\": \"sdk_version_config_id\",\n" +
            "      \"value_source\": \"DIMENSION_TABLE\",\n" +
            "      \"db_table_ref_column_id\": \"sdk_version_config_id\",\n" +
            "      \"transport_type\": \"\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"column_constraints\": \"ENCODE lzo\",\n" +
            "      \"persisted\": true,\n" +
            "      \"restrictions\": {\n" +
            "        \"range\": [\n" +
            "          -720,\n" +
            "          720\n" +
            "        ]\n" +
            "      },\n" +
            "      \"shortname\": \"uom\",\n" +
            "      \"required\": false,\n" +
            "      \"column_name\": \"utc_offset_minutes\",\n" +
            "      \"value_source\": \"SDK\",\n" +
            "      \"transport_type\": \"SHORT\",\n" +
            "      \"db_type\": \"SMALLINT\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"realtime_handlers\": [],\n" +
            "  \"adapters\": [\n" +
            "    {\n" +
            "      \"data\": {\n" +
            "        \"high_priority_threshold\": 10,\n" +
            "        \"event_storage_limit\": 10240,\n" +
            "        \"high_priority_events_droppable\": true,\n" +
            "        \"batch_compression_enabled\": false,\n" +
            "        \"batch_compression_level\": -1,\n" +
            "        \"event_processing_triggers\": {\n" +
            "          \"trigger_events\": [\n" +
            "            \"launch_f\",\n" +
            "            \"purchase_f\"\n" +
            "          ],\n" +
            "          \"time_till_batch_sending_to_server\": 60,\n" +
            "          \"number_of_events_in_queue_flush_threshold\": 20,\n" +
            "          \"send_cooldown\": 1,\n" +
            "          \"max_acceptable_queue_size\": 100\n" +
            "        },\n" +
            "        \"max_events_per_batch_send\": 30\n" +
            "      },\n" +
            "      \"enabled\": true,\n" +
            "      \"adapter_identifier\": \"nxsignal\",\n" +
            "      \"logging_level\": \"debug\"\n" +
            "    }\n" +
            "  ]\n" +
            "}";

    /**
     * Application context captured by loggingStart from the activity passed to it. It is read only
     * inside action(String, String), which hands it to NXToySessionManager.getInstance to reach
     * the current session and its npsn. responseElapsedTime does not use it. It stays null until
     * loggingStart runs, so both action overloads rely on loggingStart having been called first.
     * Keeping the application context, rather than the activity, means this static reference is
     * not tied to one activity instance.
     */
    private static Context appContext = null;

    /**
     * Analytics server URL used in place of the configuration's; null keeps the configuration's.
     * Takes effect at the next loggingStart().
     */
    public static void setServerUrl(String serverUrl) {
        // Plain overwrite of the shared static field, with no check of the value, so repeated
        // calls keep only the last one. For example, setServerUrl(a) followed by
        // setServerUrl(null) before loggingStart leaves null, and the options then receive null.
        // The qualified name is needed because the parameter has the same name and shadows the
        // field.
        NPMapWrapper.serverUrl = serverUrl;
    }

    /**
     * Starts the analytics library and stores the state the reporting methods need. It has to run
     * before action, because action reads the context stored here. Each call builds a new options
     * object from the fixed schema and the current serverUrl and passes it to NxSignal.start. The
     * values set by one call therefore replace those of the previous one in the static fields.
     */
    public static void loggingStart(Activity activity, String serviceId) {//현재 운영에서만 로깅처리가 됨.
        // Stored before the library is started, so every event reported from here on carries the
        // new id in both event types.
        NPMapWrapper.serviceId = serviceId;
        // Taken from the activity's getApplicationContext, so the stored context is not the
        // activity itself. This is the context action later passes to
        // NXToySessionManager.getInstance.
        appContext = activity.getApplicationContext();

        // A new options object on each call. Every setting below is applied to it before it
        // reaches NxSignal.start, so any new setting must also be placed before that call.
        NxSignalOptions nxSignalOptions = new NxSignalOptions();
        // Fixed to prod, one of the three keys under config_server_url and api_server_url in
        // configJson and one of the env parameter's valid_values dev, stage and prod. No parameter
        // or field of this class selects dev or stage.
        nxSignalOptions.setEnvironment("prod");
        // Launch events are tracked by the library rather than by this class; no method here
        // reports launch_f. The launch_f schema in configJson accepts launch_type values app_open,
        // resume and awake within a length limit of 10, of which app_open is the longest at 8
        // characters. launch_f also appears in the adapter's trigger_events list.
        nxSignalOptions.setAutoTrackLaunchEvents(true);
        // Console output from the library is switched off through the options. The adapter entry
        // inside configJson still declares logging_level debug; the two settings live in different
        // places and are set separately.
        nxSignalOptions.setOutputLoggingToConsole(false);
        // Passes the whole embedded schema. The event names used with reportCustomEvent below,
        // sdk_action_f and sdk_response_f, are defined in it. It also carries
        // analytics_configuration values such as max_log_size 10240 and remote_logging false.
        nxSignalOptions.setConfig(configJson);
        // Passes the current static value, which is null unless setServerUrl ran earlier. The
        // field is read only at this moment, so later changes to it need another loggingStart call
        // to reach the library.
        nxSignalOptions.setServerUrl(serverUrl);
        // The activity itself, not appContext, is given to the library here, together with the
        // fixed app key and the options built above. This is the last step. The service id and the
        // context are therefore already stored if the library reports anything during start, such
        // as an automatically tracked launch event.
        NxSignal.start(activity, appKeyReal, nxSignalOptions);
    }

    /**
     * Map overload that reports through action(String, String) with an empty message. The
     * resulting event has the same three fields, action, service_id and toy_user_id, as a direct
     * call to that overload, and it depends on loggingStart in the same way.
     */
    public static void action(String action, Map data) {
        // Resolves to the String overload because the argument is a String literal. A bare null as
        // the second argument would be ambiguous at compile time, since neither Map nor String is
        // more specific than the other.
        action(action, "");
    }

    /**
     * Reports one sdk_action_f event made of the action name, the stored service id and the npsn
     * of the current session. All three keys match column names of sdk_action_f in configJson, and
     * each is declared there as a STRING with a length restriction of 64 and not required. It
     * needs appContext to be set, so loggingStart must have run first.
     */
    public static void action(String action, String message) {
        // Raw HashMap, so the compiler does not check key or value types. The keys used below are
        // the schema's column_name strings, not the shortnames ai, ser and tuid listed beside
        // them.
        HashMap data = new HashMap();

        if (message != null) {
            if (message.equals("")) {
            }
        }

        // Action name stored as given by the caller. The schema limits it to length 64 and does
        // not require it.
        data.put("action", action);
        // Value written by the most recent loggingStart call.
        data.put("service_id", serviceId);
        // Builds the user id from the current session's npsn. Concatenating with an empty string
        // turns whatever getNpsn returns into text; for example, an npsn of 12345 becomes "12345",
        // which matches the STRING transport type of toy_user_id. This lookup is why action
        // depends on loggingStart, because appContext must already be set when getInstance
        // receives it.
        data.put("toy_user_id", "" + NXToySessionManager.getInstance(appContext).getSession().getNpsn());
        // The event name has to match the sdk_action_f key under events in configJson, since that
        // entry defines the three columns filled above. The third argument is null.
        NxSignal.reportCustomEvent("sdk_action_f", data, null);
    }

    /**
     * Reports one sdk_response_f event holding a response identifier and an elapsed time supplied
     * by the caller, plus the stored service id. Unlike action, it does not touch appContext or
     * the session, so serviceId is the only static state it reads. The schema gives response and
     * response_service_id a length limit of 64. It gives elapsed_time BIGINT storage, INTEGER
     * transport and no range restriction, so any long value, including zero or a negative one, is
     * put into the map as is.
     */
    public static void responseElapsedTime(String responseUri, long elapsedTime) {
        // Generic only on the right side. The variable is still a raw HashMap, so the long below
        // sits in the same map as the two strings.
        HashMap data = new HashMap<String, Object>();

        // The key response matches the sdk_response_f column name. The URI goes in as given; it is
        // not cut to the schema's 64-character limit.
        data.put("response", responseUri);
        // The same service id that action sends as service_id goes under a different column name
        // here, response_service_id, as the sdk_response_f schema defines.
        data.put("response_service_id", serviceId);
        // The long is autoboxed to a Long when put into the map; for example, 250 becomes
        // Long.valueOf(250). The schema stores it as BIGINT, which holds the full range of a Java
        // long.
        data.put("elapsed_time", elapsedTime);

        // The event name has to match the sdk_response_f key under events in configJson. As with
        // the action report, the third argument is null.
        NxSignal.reportCustomEvent("sdk_response_f", data, null);
    }

}
