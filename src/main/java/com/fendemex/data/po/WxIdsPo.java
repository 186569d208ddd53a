/*
 * Holds named string ids for views across several screens, grouped by field prefix: contact
 * labels, contact picker, timeline, group send, image picker, contact details and search, chat and
 * chatroom. Each getter returns its field as stored, so an unset id reads as null. The other PO
 * classes route their strings through StringUtil.changeNull, but this class does not. No method
 * reads more than one field, so the object only carries values set by its setters or by whatever
 * fills its fields.
 */
package com.fendemex.data.po;

import com.fendemex.common.po.BasePo;

/**
 * The class adds no behaviour beyond plain get and set pairs. Each field name, spelling included,
 * fixes its accessor names, so renaming a field renames the getter and setter callers depend on.
 */
public class WxIdsPo extends BasePo{

    /**
     标签名
    */
    private String constact_lable_name;
    /**
     标签数量
    */
    private String constact_lable_count;
    /**
     标签列表
    */
    private String constact_lable_listview;
    /**
     下一步
    */
    private String pick_contact_next;
    /**
     复选框
    */
    private String pick_contact_checkbox;
    /**
     好友名称
    */
    private String pick_contact_name_text;
    /**
     好友列表
    */
    private String pick_contact_listview;
    /**
     列表搜索
    */
    private String pick_contact_search_edittext;
    /**
     更多
    */
    private String time_line_item_more;
    /**
     点赞
    */
    private String time_line_item_zan;
    /**
     评论
    */
    private String time_line_item_pinglun;
    /**
     点赞评论头部
    */
    private String time_line_listview;
    /**
     文字输入框
    */
    private String time_line_comment_et_input;
    /**
     *  评论发送按钮
     */
    private String time_line_comment_btn_send;

    /**
     *    右上角添加按钮
     */
    private String time_line_home_me;
    /**
     *    编辑最近消息输入框
     */
    private String grounp_send_edit_input;
    /**
     *    编辑最近消息发送按钮
     */
    private String grounp_send_btn_send;
    /**
     *    群发素材数量
     */
    private String grounp_send_count;
    /**
     *    群发素材查看更多
     */
    private String grounp_send_more;
    /**
     *    群发素材添加图片
     */
    private String grounp_send_add_img;
    /**
     *     从相册选择
     */
    private String pick_img_drop_down;
    /**
     *     列表name
     */
    private String pick_img_drop_down_name;
    /**
     *     列表         item
     */
    private String pick_img_item;
    /**
     *     联系人列表 name
     */
    private String contact_list_item_tv;
    /**
     *    详情页 更多
     */
    private String contact_detail_more;
    /**
     *      更多-删除
     */
    private String contact_detail_more_dialog_item;
    /**
     *      删除确认
     */
    private String contact_detail_dialog_ok;
    /**
     *      验证消息  所有
     */
    private String contact_agree_listview;
    /**
     *      接受验证消息   接受
     */
    private String contact_agree_accept;
    /**
     *      验证添加好友btn   确定
     */
    private String contact_verify_finish;
    /**
     *      添加备注  输入框
     */
    private String contact_verify_remark_fill ;
    /**
     *      消息输入框
     */
    private String chat_et_input ;
    /**
     *      消息发送
     */
    private String chat_send;
    /**
     *      进入新的朋友
     */
    private String contact_to_new_friends;
    /**
     *      群组成员列表    名称
     */
    private String chatroom_contact_list_name;
    /**
     *      群组成员列表    添加成员
     */
    private String chatroom_contact_list_add_chatroom;
    /**
     *      群组成员资料  头像
     */
    private String chatroom_info_image_item;
    /**
     *      群组成员资料  名称
     */
    private String chatroom_info_room_name;
    /**
     *      群组成员资料  添加到通讯录
     */
    private String chatroom_info_add_to_contact;
    /**
     *      群组成员资料  输入框
     */
    private String chatroom_info_room_name_input;
    /**
     *      聊天页面name
     */
    private String chatui_title;
    /**
     *      聊天页面more btn
     */
    private String chatui_more;
    /**
     *          checkbox
     */
    private String chatroom_delete_contact_checkbox;
    /**
     *          name
     */
    private String chatroom_delete_contact_name;
    /**
     *          删除群成员
     */
    private String chatroom_delete_contact_listview;
    /**
     *          群用户资料
     */
    private String chatroom_info_listview;
    /**
     *          群聊 name
     */
    private String chatroom_list_name;
    /**
     *          群聊 listview
     */
    private String chatroom_list_listview;
    /**
     *         通讯录  搜索按钮
     */
    private String contact_ui_search_btn;
    /**
     *         通讯录  搜索输入框
     */
    private String contact_search_top_input;
    /**
     *         搜索结果展示(name)
     */
    private String contact_search_result_name;
    /**
     *         userinfo界面 img
     */
    private String single_chat_info_img;
    /**
     *         userinfo界面 name
     */
    private String single_chat_info_name;
    /**
     *        详情页面 昵称
     */
    private String contact_detail_name;
    /**
     *       添加联系人
     */
    private String contact_search_result_more_contact;
    /**
     *       搜索结果 content
     */
    private String contact_search_result_list_listview;
    /**
     *       详情页面 更多按钮
     */
    private String contact_add_more;
    /**
     *       取消搜索
     */
    private String contact_search_cancel;
    /**
     *       添加好友 返回按钮
     */
    private String contact_top_title_parent;
    /**
     *       好友详情  发消息按钮
     */
    private String contact_info_send_msg_btn;
    /**
     *       聊天列表id
     */
    private String chat_ui_item_id;
    /**
     *      聊天消息重发
     */
    private String chat_ui_item_resend;
    /**
     *      聊天页面 返回
     */
    private String chat_ui_top_back;

    /**
     * Returns the raw field, which may be null; the same holds for every getter below.
     */
    public String getConstact_lable_name() {
        return constact_lable_name;
    }

    public void setConstact_lable_name(String constact_lable_name) {
        this.constact_lable_name = constact_lable_name;
    }

    public String getConstact_lable_count() {
        return constact_lable_count;
    }

    public void setConstact_lable_count(String constact_lable_count) {
        this.constact_lable_count = constact_lable_count;
    }

    public String getConstact_lable_listview() {
        return constact_lable_listview;
    }

    public void setConstact_lable_listview(String constact_lable_listview) {
        this.constact_lable_listview = constact_lable_listview;
    }

    /**
     * The pick_contact group covers next, checkbox, name text, list and search box on the contact
     * picker.
     */
    public String getPick_contact_next() {
        return pick_contact_next;
    }

    public void setPick_contact_next(String pick_contact_next) {
        this.pick_contact_next = pick_contact_next;
    }

    public String getPick_contact_checkbox() {
        return pick_contact_checkbox;
    }

    public void setPick_contact_checkbox(String pick_contact_checkbox) {
        this.pick_contact_checkbox = pick_contact_checkbox;
    }

    public String getPick_contact_name_text() {
        return pick_contact_name_text;
    }

    public void setPick_contact_name_text(String pick_contact_name_text) {
        this.pick_contact_name_text = pick_contact_name_text;
    }

    public String getPick_contact_listview() {
        return pick_contact_listview;
    }

    public void setPick_contact_listview(String pick_contact_listview) {
        this.pick_contact_listview = pick_contact_listview;
    }

    public String getPick_contact_search_edittext() {
        return pick_contact_search_edittext;
    }

    public void setPick_contact_search_edittext(String pick_contact_search_edittext) {
        this.pick_contact_search_edittext = pick_contact_search_edittext;
    }

    /**
     * The time_line group holds the ids for a timeline item's more, like and comment controls, the
     * list, and the comment input and send button.
     */
    public String getTime_line_item_more() {
        return time_line_item_more;
    }

    public void setTime_line_item_more(String time_line_item_more) {
        this.time_line_item_more = time_line_item_more;
    }

    public String getTime_line_item_zan() {
        return time_line_item_zan;
    }

    public void setTime_line_item_zan(String time_line_item_zan) {
        this.time_line_item_zan = time_line_item_zan;
    }

    public String getTime_line_item_pinglun() {
        return time_line_item_pinglun;
    }

    public void setTime_line_item_pinglun(String time_line_item_pinglun) {
        this.time_line_item_pinglun = time_line_item_pinglun;
    }

    public String getTime_line_listview() {
        return time_line_listview;
    }

    public void setTime_line_listview(String time_line_listview) {
        this.time_line_listview = time_line_listview;
    }

    public String getTime_line_comment_et_input() {
        return time_line_comment_et_input;
    }

    public void setTime_line_comment_et_input(String time_line_comment_et_input) {
        this.time_line_comment_et_input = time_line_comment_et_input;
    }

    public String getTime_line_comment_btn_send() {
        return time_line_comment_btn_send;
    }

    public void setTime_line_comment_btn_send(String time_line_comment_btn_send) {
        this.time_line_comment_btn_send = time_line_comment_btn_send;
    }

    public String getTime_line_home_me() {
        return time_line_home_me;
    }

    public void setTime_line_home_me(String time_line_home_me) {
        this.time_line_home_me = time_line_home_me;
    }

    /**
     * The grounp_send fields share one prefix, spelled as stored, for the input, send button,
     * count, more and add-image ids.
     */
    public String getGrounp_send_edit_input() {
        return grounp_send_edit_input;
    }

    public void setGrounp_send_edit_input(String grounp_send_edit_input) {
        this.grounp_send_edit_input = grounp_send_edit_input;
    }

    public String getGrounp_send_btn_send() {
        return grounp_send_btn_send;
    }

    public void setGrounp_send_btn_send(String grounp_send_btn_send) {
        this.grounp_send_btn_send = grounp_send_btn_send;
    }

    public String getGrounp_send_count() {
        return grounp_send_count;
    }

    public void setGrounp_send_count(String grounp_send_count) {
        this.grounp_send_count = grounp_send_count;
    }

    public String getGrounp_send_more() {
        return grounp_send_more;
    }

    public void setGrounp_send_more(String grounp_send_more) {
        this.grounp_send_more = grounp_send_more;
    }

    public String getGrounp_send_add_img() {
        return grounp_send_add_img;
    }

    public void setGrounp_send_add_img(String grounp_send_add_img) {
        this.grounp_send_add_img = grounp_send_add_img;
    }

    /**
     * The pick_img ids cover the album drop-down, its name label and each image item.
     */
    public String getPick_img_drop_down() {
        return pick_img_drop_down;
    }

    public void setPick_img_drop_down(String pick_img_drop_down) {
        this.pick_img_drop_down = pick_img_drop_down;
    }

    public String getPick_img_drop_down_name() {
        return pick_img_drop_down_name;
    }

    public void setPick_img_drop_down_name(String pick_img_drop_down_name) {
        this.pick_img_drop_down_name = pick_img_drop_down_name;
    }

    public String getPick_img_item() {
        return pick_img_item;
    }

    public void setPick_img_item(String pick_img_item) {
        this.pick_img_item = pick_img_item;
    }

    /**
     * The contact_ fields span the contact list, the detail page with its dialogs, friend
     * requests, verification and search.
     */
    public String getContact_list_item_tv() {
        return contact_list_item_tv;
    }

    public void setContact_list_item_tv(String contact_list_item_tv) {
        this.contact_list_item_tv = contact_list_item_tv;
    }

    public String getContact_detail_more() {
        return contact_detail_more;
    }

    public void setContact_detail_more(String contact_detail_more) {
        this.contact_detail_more = contact_detail_more;
    }

    public String getContact_detail_more_dialog_item() {
        return contact_detail_more_dialog_item;
    }

    public void setContact_detail_more_dialog_item(String contact_detail_more_dialog_item) {
        this.contact_detail_more_dialog_item = contact_detail_more_dialog_item;
    }

    public String getContact_detail_dialog_ok() {
        return contact_detail_dialog_ok;
    }

    public void setContact_detail_dialog_ok(String contact_detail_dialog_ok) {
        this.contact_detail_dialog_ok = contact_detail_dialog_ok;
    }

    public String getContact_agree_listview() {
        return contact_agree_listview;
    }

    public void setContact_agree_listview(String contact_agree_listview) {
        this.contact_agree_listview = contact_agree_listview;
    }

    public String getContact_agree_accept() {
        return contact_agree_accept;
    }

    public void setContact_agree_accept(String contact_agree_accept) {
        this.contact_agree_accept = contact_agree_accept;
    }

    public String getContact_verify_finish() {
        return contact_verify_finish;
    }

    public void setContact_verify_finish(String contact_verify_finish) {
        this.contact_verify_finish = contact_verify_finish;
    }

    public String getContact_verify_remark_fill() {
        return contact_verify_remark_fill;
    }

    public void setContact_verify_remark_fill(String contact_verify_remark_fill) {
        this.contact_verify_remark_fill = contact_verify_remark_fill;
    }

    /**
     * The chat_ and chatui_ fields hold the chat screen's input, send, title, more, item, resend
     * and back ids.
     */
    public String getChat_et_input() {
        return chat_et_input;
    }

    public void setChat_et_input(String chat_et_input) {
        this.chat_et_input = chat_et_input;
    }

    public String getChat_send() {
        return chat_send;
    }

    public void setChat_send(String chat_send) {
        this.chat_send = chat_send;
    }

    public String getContact_to_new_friends() {
        return contact_to_new_friends;
    }

    public void setContact_to_new_friends(String contact_to_new_friends) {
        this.contact_to_new_friends = contact_to_new_friends;
    }

    /**
     * The chatroom_ fields cover member lists, member info, add-to-contacts, the room name input,
     * and member removal.
     */
    public String getChatroom_contact_list_name() {
        return chatroom_contact_list_name;
    }

    public void setChatroom_contact_list_name(String chatroom_contact_list_name) {
        this.chatroom_contact_list_name = chatroom_contact_list_name;
    }

    public String getChatroom_contact_list_add_chatroom() {
        return chatroom_contact_list_add_chatroom;
    }

    public void setChatroom_contact_list_add_chatroom(String chatroom_contact_list_add_chatroom) {
        this.chatroom_contact_list_add_chatroom = chatroom_contact_list_add_chatroom;
    }

    public String getChatroom_info_image_item() {
        return chatroom_info_image_item;
    }

    public void setChatroom_info_image_item(String chatroom_info_image_item) {
        this.chatroom_info_image_item = chatroom_info_image_item;
    }

    public String getChatroom_info_room_name() {
        return chatroom_info_room_name;
    }

    public void setChatroom_info_room_name(String chatroom_info_room_name) {
        this.chatroom_info_room_name = chatroom_info_room_name;
    }

    public String getChatroom_info_add_to_contact() {
        return chatroom_info_add_to_contact;
    }

    public void setChatroom_info_add_to_contact(String chatroom_info_add_to_contact) {
        this.chatroom_info_add_to_contact = chatroom_info_add_to_contact;
    }

    public String getChatroom_info_room_name_input() {
        return chatroom_info_room_name_input;
    }

    public void setChatroom_info_room_name_input(String chatroom_info_room_name_input) {
        this.chatroom_info_room_name_input = chatroom_info_room_name_input;
    }

    public String getChatui_title() {
        return chatui_title;
    }

    public void setChatui_title(String chatui_title) {
        this.chatui_title = chatui_title;
    }

    public String getChatui_more() {
        return chatui_more;
    }

    public void setChatui_more(String chatui_more) {
        this.chatui_more = chatui_more;
    }

    public String getChatroom_delete_contact_checkbox() {
        return chatroom_delete_contact_checkbox;
    }

    public void setChatroom_delete_contact_checkbox(String chatroom_delete_contact_checkbox) {
        this.chatroom_delete_contact_checkbox = chatroom_delete_contact_checkbox;
    }

    public String getChatroom_delete_contact_name() {
        return chatroom_delete_contact_name;
    }

    public void setChatroom_delete_contact_name(String chatroom_delete_contact_name) {
        this.chatroom_delete_contact_name = chatroom_delete_contact_name;
    }

    public String getChatroom_delete_contact_listview() {
        return chatroom_delete_contact_listview;
    }

    public void setChatroom_delete_contact_listview(String chatroom_delete_contact_listview) {
        this.chatroom_delete_contact_listview = chatroom_delete_contact_listview;
    }

    public String getChatroom_info_listview() {
        return chatroom_info_listview;
    }

    public void setChatroom_info_listview(String chatroom_info_listview) {
        this.chatroom_info_listview = chatroom_info_listview;
    }

    public String getChatroom_list_name() {
        return chatroom_list_name;
    }

    public void setChatroom_list_name(String chatroom_list_name) {
        this.chatroom_list_name = chatroom_list_name;
    }

    public String getChatroom_list_listview() {
        return chatroom_list_listview;
    }

    public void setChatroom_list_listview(String chatroom_list_listview) {
        this.chatroom_list_listview = chatroom_list_listview;
    }

    /**
     * The search ids cover the button, top input, result name, result list, more-contact entry and
     * cancel.
     */
    public String getContact_ui_search_btn() {
        return contact_ui_search_btn;
    }

    public void setContact_ui_search_btn(String contact_ui_search_btn) {
        this.contact_ui_search_btn = contact_ui_search_btn;
    }

    public String getContact_search_top_input() {
        return contact_search_top_input;
    }

    public void setContact_search_top_input(String contact_search_top_input) {
        this.contact_search_top_input = contact_search_top_input;
    }

    public String getContact_search_result_name() {
        return contact_search_result_name;
    }

    public void setContact_search_result_name(String contact_search_result_name) {
        this.contact_search_result_name = contact_search_result_name;
    }

    public String getSingle_chat_info_img() {
        return single_chat_info_img;
    }

    public void setSingle_chat_info_img(String single_chat_info_img) {
        this.single_chat_info_img = single_chat_info_img;
    }

    public String getSingle_chat_info_name() {
        return single_chat_info_name;
    }

    public void setSingle_chat_info_name(String single_chat_info_name) {
        this.single_chat_info_name = single_chat_info_name;
    }

    public String getContact_detail_name() {
        return contact_detail_name;
    }

    public void setContact_detail_name(String contact_detail_name) {
        this.contact_detail_name = contact_detail_name;
    }

    public String getContact_search_result_more_contact() {
        return contact_search_result_more_contact;
    }

    public void setContact_search_result_more_contact(String contact_search_result_more_contact) {
        this.contact_search_result_more_contact = contact_search_result_more_contact;
    }

    public String getContact_search_result_list_listview() {
        return contact_search_result_list_listview;
    }

    public void setContact_search_result_list_listview(String contact_search_result_list_listview) {
        this.contact_search_result_list_listview = contact_search_result_list_listview;
    }

    public String getContact_add_more() {
        return contact_add_more;
    }

    public void setContact_add_more(String contact_add_more) {
        this.contact_add_more = contact_add_more;
    }

    public String getContact_search_cancel() {
        return contact_search_cancel;
    }

    public void setContact_search_cancel(String contact_search_cancel) {
        this.contact_search_cancel = contact_search_cancel;
    }

    public String getContact_top_title_parent() {
        return contact_top_title_parent;
    }

    public void setContact_top_title_parent(String contact_top_title_parent) {
        this.contact_top_title_parent = contact_top_title_parent;
    }

    public String getContact_info_send_msg_btn() {
        return contact_info_send_msg_btn;
    }

    public void setContact_info_send_msg_btn(String contact_info_send_msg_btn) {
        this.contact_info_send_msg_btn = contact_info_send_msg_btn;
    }

    /**
     * The last three ids belong to the chat screen: the item, the resend control and the top back
     * button.
     */
    public String getChat_ui_item_id() {
        return chat_ui_item_id;
    }

    public void setChat_ui_item_id(String chat_ui_item_id) {
        this.chat_ui_item_id = chat_ui_item_id;
    }

    public String getChat_ui_item_resend() {
        return chat_ui_item_resend;
    }

    public void setChat_ui_item_resend(String chat_ui_item_resend) {
        this.chat_ui_item_resend = chat_ui_item_resend;
    }

    public String getChat_ui_top_back() {
        return chat_ui_top_back;
    }

    public void setChat_ui_top_back(String chat_ui_top_back) {
        this.chat_ui_top_back = chat_ui_top_back;
    }
}
