/*
 * Checks how DetailParse turns a details reply into the lists and flags of a DetailParseBean. The
 * helpers build the reply by hand: field() makes one template entry, TEMPLATE nests six of them in
 * two forms, reply() wraps a template with the record values, permissions and an optional social
 * block, and parse() feeds the result to a fresh DetailParse. The field lists are flattened over
 * both forms, so a field's index counts across form boundaries. The last test depends on parser
 * state that outlives a single DetailParse instance.
 */
package com.belneza.common.activity;

import com.belneza.common.bean.DetailParseBean;
import com.cyrovio.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The details reply (<prefix>getinfobyid) as the details and form screens read it. */
@RunWith(RobolectricTestRunner.class)
public class DetailParseTest {

    /**
     * Builds one template entry whose pojoProperty and tableProperty are both the key.
     * pojoPropertyId is "customerId" only for the key customerName and "" otherwise. attrs is
     * pasted straight after defaultVal, so it must be empty or begin with a comma.
     */
    private static String field(String key, String name, String attrs) {
        return "{\"fieldTitle\":{\"pojoPropertyType\":\"1\",\"pojoProperty\":\"" + key + "\",\"pojoPropertyName\":\"" + name
                + "\",\"tableProperty\":\"" + key + "\",\"pojoPropertyId\":\"" + (key.equals("customerName") ? "customerId" : "")
                + "\"},\"property\":[{\"module\":\"\",\"defaultVal\":\"\"" + attrs + "}]}";
    }

    /**
     * Two forms hold two and four fields, six in all, in this order: name, stage, amount,
     * customer, level, createdTime. The customer entry is written out inline, without
     * tableProperty, so that it can be a lookup into bh_customer.
     */
    private static final String TEMPLATE = "{\"forms\":["
            + "{\"boardTitleOnly\":\"基本信息\",\"fieldSet\":["
            + field("name", "商机名称", ",\"fieldType\":\"text\",\"required\":true") + ","
            + field("stage", "销售阶段", ",\"fieldType\":\"dropDown\",\"optionParas\":[{\"identity\":\"1\",\"name\":\"初步接洽\"},{\"identity\":\"2\",\"name\":\"赢单\"}]")
            + "]},"
            + "{\"boardTitleOnly\":\"金额\",\"fieldSet\":["
            + field("${amount}元", "预计金额", ",\"fieldType\":\"currency\"") + ","
            + "{\"fieldTitle\":{\"pojoPropertyType\":\"1\",\"pojoProperty\":\"customerName\",\"pojoPropertyName\":\"客户\",\"pojoPropertyId\":\"customerId\"},"
            + "\"property\":[{\"fieldType\":\"lookup\",\"module\":\"bh_customer\",\"defaultVal\":\"\"}]},"
            + field("level", "级别", ",\"fieldType\":\"dropDown\",\"readOnly\":true,\"optionParas\":[{\"identity\":\"1\",\"name\":\"A\"},{\"identity\":\"2\",\"name\":\"B\"},{\"identity\":\"3\",\"name\":\"C\"}]") + ","
            + field("createdTime", "创建时间", ",\"fieldType\":\"text\",\"readOnly\":true")
            + "]}]}";

    /**
     * A null social omits the formInfoComAndPraise key entirely rather than sending it as null.
     * The other three arguments are spliced in as raw JSON, so they must already be valid JSON
     * text.
     */
    private static String reply(String template, String formInfo, String permissions, String social) {
        return "{\"code\":200,\"myModuleType\":\"bh_opportunity\",\"data\":{\"formtemplateVer\":\"3\",\"formtemplate\":" + template
                + ",\"formInfo\":" + formInfo + ",\"permissions\":" + permissions
                + (social == null ? "" : ",\"formInfoComAndPraise\":" + social) + "}}";
    }

    /**
     * Each call builds a new DetailParse with the same key, "opportunity_version", and the
     * application context.
     */
    private static DetailParseBean parse(String json) {
        return new DetailParse().parse(json, "opportunity_version", Host.app());
    }

    @Test
    public void templateGivesTheFieldsOfEachForm() {
        DetailParseBean bean = parse(reply(TEMPLATE, "{}", "[]", null));
        // The counts per form, 2 and 4, are what lets a flat index be mapped back to its form:
        // index 4 is the second form's third field, because 2 + 2 = 4.
        assertEquals(2, bean.getFormsSize());
        assertEquals(Arrays.asList("基本信息", "金额"), bean.getBoardTitleOnlyList());
        assertEquals(Arrays.asList(2, 4), bean.getFieldSetSizeList());
        // The template key "${amount}元" is expected to come out as "amount", with the trailing
        // text kept separately as the unit at the same index, 2.
        assertEquals(Arrays.asList("name", "stage", "amount", "customerName", "level", "createdTime"), bean.getPojoPropertyList());
        assertEquals("元", bean.getPojoPropertyUnitList().get(2));
        // Only name carries "required":true, so every other field is expected to read as false
        // rather than being left out.
        assertEquals(Arrays.asList(true, false, false, false, false, false), bean.getRequiredList());
        assertEquals(Arrays.asList(false, false, false, false, true, true), bean.getReadOnlyList());
        // options are kept by the field's place over all forms
        assertEquals(Arrays.asList("初步接洽", "赢单"), bean.getOptionParasNameMap().get(1));
        // level is the sixth entry counted from zero across both forms minus one, that is index 4,
        // so its options are keyed by 4 and not by its place within its own form.
        assertEquals(Arrays.asList("A", "B", "C"), bean.getOptionParasNameMap().get(4));
        // A field without options has no map entry at all, so the lookup gives null, not an empty
        // list.
        assertEquals(null, bean.getOptionParasNameMap().get(0));
    }

    @Test
    public void recordValuesTimesAndLookupIdsAreRead() {
        // The creation time is sent as an object holding epoch milliseconds, {"time":...}, rather
        // than as text.
        long created = 1700000000000L;
        DetailParseBean bean = parse(reply(TEMPLATE,
                "{\"name\":\"年度采购\",\"stage\":\"赢单\",\"amount\":\"280000\",\"customerName\":\"北京星辰\",\"customerId\":\"cust1\","
                        + "\"createdTime\":{\"time\":" + created + "}}", "[]", null));
        assertEquals("年度采购", bean.getMapInfo().get("name"));
        assertEquals("280000", bean.getMapInfo().get("amount"));
        // The expected text is formatted in the JVM's default time zone, so this check holds only
        // if the parser formats in that same zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(created)), bean.getMapInfo().get("createdTime"));
        // customerId is not a template field; it is read because the customer field names it as
        // its pojoPropertyId.
        assertEquals("cust1", bean.getMapInfo().get("customerId"));
        // one lookup id a field, "" for the fields that are not lookups
        assertEquals(Arrays.asList("", "", "", "cust1", "", ""), bean.getLookUpIdList());
    }

    @Test
    public void permissionsGiveRightsAndButtons() {
        // Six permissions are sent. view, update and changeOwner turn into flags, while create
        // produces neither a flag nor a button in what is checked here.
        DetailParseBean bean = parse(reply(TEMPLATE, "{}",
                "[{\"name\":\"查看\",\"abbr\":\"view\"},{\"name\":\"编辑\",\"abbr\":\"update\"},{\"name\":\"新建\",\"abbr\":\"create\"},"
                        + "{\"name\":\"转移负责人\",\"abbr\":\"changeOwner\"},{\"name\":\"删除\",\"abbr\":\"delete\"},{\"name\":\"共享\",\"abbr\":\"share\"}]",
                null));
        assertTrue(bean.isSee());
        assertTrue(bean.isUpdate());
        assertTrue(bean.isChangeOwner());
        // Only delete and share become buttons, and they keep the order in which they were sent.
        assertEquals(Arrays.asList("删除", "共享"), bean.getButtonName());
        assertEquals(Arrays.asList("delete", "share"), bean.getAbbrName());

        // With only view granted, update is expected to be off and the button list empty rather
        // than null.
        DetailParseBean viewOnly = parse(reply(TEMPLATE, "{}", "[{\"name\":\"查看\",\"abbr\":\"view\"}]", null));
        assertFalse(viewOnly.isUpdate());
        assertTrue(viewOnly.getButtonName().isEmpty());
    }

    @Test
    public void praisesCommentsAndFollowAreRead() {
        // The social block holds two praises, a numeric comment count and a follow state sent as
        // the string "yes".
        DetailParseBean bean = parse(reply(TEMPLATE, "{\"name\":\"年度采购\"}", "[]",
                "{\"praises\":[{\"userId\":\"u1\",\"userName\":\"张伟\"},{\"userId\":\"u3\",\"userName\":\"王强\"}],\"commentsNum\":4,\"isAttention\":\"yes\"}"));
        // Names and user ids come back as two parallel lists in the order the praises were sent.
        assertEquals(Arrays.asList("张伟", "王强"), bean.getPraisesNameList());
        assertEquals(Arrays.asList("u1", "u3"), bean.getPraisesUserIdList());
        assertEquals(4, bean.getCommentNum());
        assertEquals("yes", bean.getIsAttention());
    }

    @Test
    public void replyWithoutTemplateUsesTheOneKeptForTheModule() {
        // The first reply carries the full template with an empty dicRels object appended. It is
        // built by dropping TEMPLATE's closing brace and adding ",\"dicRels\":{}}".
        parse(reply(TEMPLATE.substring(0, TEMPLATE.length() - 1) + ",\"dicRels\":{}}", "{}", "[]", null));
        // This reply's template is an empty object, so any forms in the result must come from what
        // the previous parse left behind.
        DetailParseBean bean = parse(reply("{}", "{\"name\":\"年度采购\",\"stage\":\"初步接洽\"}", "[]", null));
        // The count of six equals the number of fields in the first reply's template.
        assertEquals(6, bean.getPojoPropertyList().size());
        assertEquals("初步接洽", bean.getMapInfo().get("stage"));
    }
}
