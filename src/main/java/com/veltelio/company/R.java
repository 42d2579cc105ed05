package com.veltelio.company;

public final class R {
	public static final class styleable {
		
	    public static final int[] CircleProgressBar = {
	        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
	        0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
	        0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
	        0x7f01000c
	    };
	    public static final int CircleProgressBar_mlpb_inner_radius = 0;
	    public static final int CircleProgressBar_mlpb_background_color = 1;
	    public static final int CircleProgressBar_mlpb_progress_color = 2;
	    public static final int CircleProgressBar_mlpb_progress_stoke_width = 3;
	    public static final int CircleProgressBar_mlpb_show_arrow = 4;
	    public static final int CircleProgressBar_mlpb_enable_circle_background = 5;
	    public static final int CircleProgressBar_mlpb_arrow_width = 6;
	    public static final int CircleProgressBar_mlpb_arrow_height = 7;
	    public static final int CircleProgressBar_mlpb_progress = 8;
	    public static final int CircleProgressBar_mlpb_max = 9;
	    public static final int CircleProgressBar_mlpb_progress_text_size = 10;
	    public static final int CircleProgressBar_mlpb_progress_text_color = 11;
	    public static final int CircleProgressBar_mlpb_progress_text_visibility = 12;
	    public static final int[] ContactItemView = {
	        0x7f01000d, 0x7f01000e
	    };
	    public static final int ContactItemView_contactItemName = 1;
	    public static final int ContactItemView_contactItemImage = 0;
	    public static final int[] EaseChatExtendMenu = {
	        0x7f01000f
	    };
	    public static final int EaseChatExtendMenu_numColumns = 0;
	    public static final int[] EaseChatMessageList = {
	        0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013
	    };
	    public static final int EaseChatMessageList_msgListMyBubbleBackground = 0;
	    public static final int EaseChatMessageList_msgListOtherBubbleBackground = 1;
	    public static final int EaseChatMessageList_msgListShowUserAvatar = 2;
	    public static final int EaseChatMessageList_msgListShowUserNick = 3;
	    public static final int[] EaseContactList = {
	        0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
	        0x7f010018
	    };
	    public static final int EaseContactList_ctsListPrimaryTextColor = 0;
	    public static final int EaseContactList_ctsListPrimaryTextSize = 1;
	    public static final int EaseContactList_ctsListShowSiderBar = 2;
	    public static final int EaseContactList_ctsListInitialLetterBg = 3;
	    public static final int EaseContactList_ctsListInitialLetterColor = 4;
	    public static final int[] EaseConversationList = {
	        0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
	        0x7f01001d, 0x7f01001e
	    };
	    public static final int EaseConversationList_cvsListPrimaryTextSize = 3;
	    public static final int EaseConversationList_cvsListSecondaryTextSize = 4;
	    public static final int EaseConversationList_cvsListPrimaryTextColor = 0;
	    public static final int EaseConversationList_cvsListSecondaryTextColor = 1;
	    public static final int EaseConversationList_cvsListTimeTextSize = 5;
	    public static final int EaseConversationList_cvsListTimeTextColor = 2;
	    public static final int[] EaseEmojiconMenu = {
	        0x7f01001f, 0x7f010020
	    };
	    public static final int EaseEmojiconMenu_bigEmojiconRows = 0;
	    public static final int EaseEmojiconMenu_emojiconColumns = 1;
	    public static final int[] EaseSwitchButton = {
	        0x7f010021, 0x7f010022, 0x7f010023
	    };
	    public static final int EaseSwitchButton_switchOpenImage = 0;
	    public static final int EaseSwitchButton_switchCloseImage = 1;
	    public static final int EaseSwitchButton_switchStatus = 2;
	    public static final int[] EaseTitleBar = {
	        0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027
	    };
	    public static final int EaseTitleBar_titleBarTitle = 0;
	    public static final int EaseTitleBar_titleBarLeftImage = 1;
	    public static final int EaseTitleBar_titleBarRightImage = 2;
	    public static final int EaseTitleBar_titleBarBackground = 3;
	    public static final int[] RangeBar = {
	        0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b,
	        0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f,
	        0x7f010030, 0x7f010031, 0x7f010032
	    };
	    public static final int RangeBar_tickHeight = 1;
	    public static final int RangeBar_barColor = 3;
	    public static final int RangeBar_thumbImagePressed = 8;
	    public static final int RangeBar_tickCount = 0;
	    public static final int RangeBar_connectingLineColor = 5;
	    public static final int RangeBar_thumbColorPressed = 10;
	    public static final int RangeBar_barWeight = 2;
	    public static final int RangeBar_thumbRadius = 6;
	    public static final int RangeBar_thumbImageNormal = 7;
	    public static final int RangeBar_connectingLineWeight = 4;
	    public static final int RangeBar_thumbColorNormal = 9;
	    public static final int[] gridPasswordView = {
	        0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
	        0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a
	    };
	    public static final int gridPasswordView_gridColor = 3;
	    public static final int gridPasswordView_lineWidth = 4;
	    public static final int gridPasswordView_passwordLength = 5;
	    public static final int gridPasswordView_passwordTransformation = 6;
	    public static final int gridPasswordView_lineColor = 2;
	    public static final int gridPasswordView_passwordType = 7;
	    public static final int gridPasswordView_textColor = 0;
	    public static final int gridPasswordView_textSize = 1;
	    public static final int[] roundedimageview = {
	        0x7f01003b, 0x7f01003c, 0x7f01003d
	    };
	    public static final int roundedimageview_border_thickness = 0;
	    public static final int roundedimageview_border_inside_color = 1;
	    public static final int roundedimageview_border_outside_color = 2;
	};
    public static final class style {
        public static final int AnimBottom=0x7f0a0003;
        public static final int AnimFade=0x7f0a0004;
        public static final int AnimFade2=0x7f0a0005;
        public static final int AnimHead=0x7f0a0006;
        public static final int AnimTop=0x7f0a0007;
        public static final int AnimTop2=0x7f0a0008; 
        public static final int Anim_style=0x7f0a0009;
        public static final int Anim_style2=0x7f0a0000;
        public static final int AppBaseTheme=0x7f0a000a;
        public static final int AppTheme=0x7f0a000b;
        public static final int CheckBox_sel_btn_blue=0x7f0a000c;
        public static final int CommonDialog=0x7f0a000d;
        public static final int Dialog=0x7f0a000e;
        public static final int HeadScale=0x7f0a000f;
 
        public static final int MyAlertDialog=0x7f0a0010;
        public static final int MyCheckBox=0x7f0a0011;
        public static final int MyCheckBoxPublic=0x7f0a0012;
        public static final int MyCheckBox_btn=0x7f0a0013;

        public static final int MyDialogStyle=0x7f0a0014;
        public static final int MyDialogStyleBottom=0x7f0a0015;
        public static final int MyDialogStyleTop=0x7f0a0016;

        public static final int MyRatingBar=0x7f0a0017;

        public static final int ResumeDetailDialogActivity=0x7f0a0018;
        
        public static final int bottom_big_btn_boder=0x7f0a0019;
        
        public static final int bottom_big_btn_no_boder=0x7f0a001a;
        public static final int bottom_line_edit_text_style=0x7f0a001b;
        public static final int bottom_style=0x7f0a001c;
        public static final int chat_content_date_style=0x7f0a001d;
        public static final int chat_tab=0x7f0a001e;
        public static final int chat_text_date_style=0x7f0a001f;
        public static final int chat_text_name_style=0x7f0a0020;
        
        public static final int devide_line_eee=0x7f0a0021;
        
        public static final int dialog=0x7f0a0022;
        
        public static final int home_additional_function_image=0x7f0a0023;

        public static final int home_additional_onelevel_txt=0x7f0a0024;

        public static final int home_notice_txt_style=0x7f0a0025;
        
        public static final int horizontal_slide=0x7f0a0001;
        
        public static final int invoice_radio=0x7f0a0026;
        public static final int line=0x7f0a0027;
        public static final int line_v=0x7f0a0028;
        
        public static final int main_menu_animstyle=0x7f0a0029;
        public static final int main_tab=0x7f0a002a;
        public static final int margin_all=0x7f0a002b;
        public static final int match_50dp=0x7f0a002c;
        public static final int match_match=0x7f0a002d;
        
        public static final int match_wrap=0x7f0a002e;
        
        public static final int match_wrap_marginleft_marginright=0x7f0a002f;
        public static final int md_dialog=0x7f0a0030;
        public static final int myDialog=0x7f0a0031;
        public static final int myPublishChk=0x7f0a0032;
        public static final int myschedule_current_month_tv=0x7f0a0033;
        public static final int new_act_content=0x7f0a0034;
        public static final int new_act_content_no_height=0x7f0a0035;
        public static final int new_act_content_w_h=0x7f0a0036;
        public static final int new_act_label_no_margin=0x7f0a0037;
        public static final int new_act_lable=0x7f0a0038;
        public static final int new_act_line=0x7f0a0039;
        public static final int new_act_margin_left_right=0x7f0a003a;
        public static final int new_act_margin_left_right_height=0x7f0a003b;
        public static final int nornal_style=0x7f0a0002;

        public static final int pading_left_right=0x7f0a003c;
        public static final int pay_checkbox=0x7f0a003d;
        public static final int person_advanced_layout=0x7f0a003e;
        public static final int person_advanced_style=0x7f0a003f;
        public static final int person_advanced_text=0x7f0a0040;
        public static final int person_arrows_text=0x7f0a0041;
        public static final int person_big_gray_line=0x7f0a0042;
        public static final int person_big_remind_text=0x7f0a0043;
        public static final int person_center_layout=0x7f0a0044;
        public static final int person_coin_fu_th=0x7f0a0045;
        public static final int person_coin_st_th=0x7f0a0046;
        public static final int person_coin_th=0x7f0a0047;
        public static final int person_credit_th=0x7f0a0048;
        public static final int person_credit_thtwo=0x7f0a0049;
        public static final int person_gray_line=0x7f0a004a;
        public static final int person_radio_blue=0x7f0a004b;
        public static final int position_detail_row_content=0x7f0a004c;
        public static final int position_detail_row_content_no_width=0x7f0a004d;
        public static final int position_detail_row_right=0x7f0a004e;
        public static final int position_detail_row_title=0x7f0a004f;
        public static final int position_resume_item_boder=0x7f0a0050;
        public static final int position_resume_item_list=0x7f0a0051;
        public static final int position_resume_item_name_or_resumename=0x7f0a0052;
        public static final int position_resume_red_point=0x7f0a0053;
        public static final int position_resume_tab_second=0x7f0a0054;
        public static final int position_resume_tab_top=0x7f0a0055;
        public static final int publish_hint=0x7f0a0056;
        public static final int publish_lable=0x7f0a0057;
        public static final int publish_multiple_choice=0x7f0a0058;
        public static final int publish_row_title_text=0x7f0a0059;
        public static final int publish_row_trail_arrows=0x7f0a005a;
        public static final int publish_row_trail_checkbox=0x7f0a005b;
        public static final int publish_row_trail_text=0x7f0a005c;
        public static final int publish_title_row=0x7f0a005d;
        public static final int publish_title_word_group=0x7f0a005e;
        public static final int search_senior_checkbox=0x7f0a005f;
        public static final int srec_common_dialog=0x7f0a0060;
        public static final int teg_1_blue=0x7f0a0061;

        public static final int teg_1_yellow=0x7f0a0062;
        public static final int title=0x7f0a0063;

        public static final int transparentFrameWindowStyle=0x7f0a0064;
        public static final int user_center_gray_one_line=0x7f0a0065;

        public static final int user_center_gray_ten_line=0x7f0a0066;
        public static final int user_center_message_linear=0x7f0a0067;
        public static final int user_center_message_text_one=0x7f0a0068;
        public static final int user_center_message_text_two=0x7f0a0069;
        public static final int user_center_vip_gray=0x7f0a006a;
        public static final int user_center_vip_gray_n=0x7f0a006b;
        public static final int user_center_vip_red=0x7f0a006c;
        public static final int window_style=0x7f0a006d;
        public static final int wrap_wrap=0x7f0a006e;
        public static final int wrap_wrap_16_deep=0x7f0a006f;

        public static final int wrap_wrap_16_light=0x7f0a0070;
    };

    public static final class string {
        public static final int Add_a_button_was_clicked=0x7f090000;
        public static final int Add_a_friend=0x7f090001;
        public static final int Add_group_members_fail=0x7f090002;
        public static final int Agree_with_failure=0x7f090003;
        public static final int Agreed_to_your_group_chat_application=0x7f090004;
        public static final int Application_and_notify=0x7f090005;
        public static final int Apply_to_the_group_of=0x7f090006;
        public static final int Are_agree_with=0x7f090007;
        public static final int Are_connected_to_each_other=0x7f090008;
        public static final int Are_logged_out=0x7f090009;
        public static final int Are_moving_to_blacklist=0x7f09000a;
        public static final int Are_refuse_with=0x7f09000b;
        public static final int Are_removed=0x7f09000c;
        public static final int Can_not_find_the_right_words_Give_us_advice=0x7f09000d;
        public static final int Cant_chat_with_yourself=0x7f09000e;
        public static final int Change_the_group_name=0x7f09000f;
        public static final int Clipping_image=0x7f090010;
        public static final int Confirm_password_cannot_be_empty=0x7f090011;
        public static final int Connection_failure=0x7f090012;
        public static final int Current_version=0x7f090013;
        public static final int Delete_failed=0x7f090014;
        public static final int Delete_the_contact=0x7f090015;
        public static final int Did_not_download=0x7f090016;
        public static final int Dissolve_group_chat_tofail=0x7f090017;
        public static final int Download_the_pictures=0x7f090018;
        public static final int Download_the_pictures_new=0x7f090019;
        public static final int Empty_the_chat_record=0x7f09001a;
        public static final int English=0x7f0905f7;
        public static final int Exit_the_group_chat=0x7f09001b;
        public static final int Exit_the_group_chat_failure=0x7f09001c;
        public static final int Failed_to_create_groups=0x7f09001d;
        public static final int Failed_to_download_file=0x7f09001e;
        public static final int Failed_to_get_group_chat_information=0x7f09001f;
        public static final int Failed_to_join_the_group_chat=0x7f090020;
        public static final int File_does_not_exist=0x7f090021;
        public static final int Group_chat=0x7f090022;
        public static final int Group_chat_information=0x7f090023;
        public static final int Group_chat_profile=0x7f090024;
        public static final int Group_name_cannot_be_empty=0x7f090025;
        public static final int Group_of_Lord=0x7f090026;
        public static final int Hands_free=0x7f090027;
        public static final int Has_agreed_to=0x7f090028;
        public static final int Has_agreed_to_your_friend_request=0x7f090029;
        public static final int Has_been_cancelled=0x7f09002a;
        public static final int Has_refused_to=0x7f09002b;
        public static final int Have_downloaded=0x7f09002c;
        public static final int In_the_call=0x7f09002d;
        public static final int Into_the_blacklist=0x7f09002e;
        public static final int Introduction=0x7f09002f;
        public static final int Invite_you_to_join_a_group_chat=0x7f090030;
        public static final int Is_download_voice_click_later=0x7f090031;
        public static final int Is_landing=0x7f090032;
        public static final int Is_moved_into_blacklist=0x7f090033;
        public static final int Is_not_yet_connected_to_the_server=0x7f090034;
        public static final int Is_sending_a_request=0x7f090035;
        public static final int Is_the_registered=0x7f090036;
        public static final int Is_to_create_a_group_chat=0x7f090037;
        public static final int Is_unblock=0x7f090038;
        public static final int Join_the_group_chat=0x7f090039;
        public static final int Log_Upload_failed=0x7f09003a;
        public static final int Log_uploaded_successfully=0x7f09003b;
        public static final int Login_failed=0x7f09003c;
        public static final int Logoff_notification=0x7f09003d;
        public static final int Making_sure_your_location=0x7f09003e;
        public static final int Modify_the_group_name_successful=0x7f09003f;
        public static final int Move_into_blacklist_failure=0x7f090040;
        public static final int Move_into_blacklist_success=0x7f090041;
        public static final int Move_into_the_blacklist_new=0x7f090042;
        public static final int Move_out_blacklist_success=0x7f090043;
        public static final int Network_error=0x7f090044;
        public static final int Not_Set=0x7f090045;
        public static final int Open_group_chat=0x7f090046;
        public static final int Open_group_members_invited=0x7f090047;
        public static final int Open_the_equipment_failure=0x7f090048;
        public static final int Password_cannot_be_empty=0x7f090049;
        public static final int Please_enter_a_username=0x7f09004a;
        public static final int Recording_without_permission=0x7f09004b;
        public static final int Refuse_with_failure=0x7f09004c;
        public static final int Refused=0x7f09004d;
        public static final int Registered_successfully=0x7f09004e;
        public static final int Registration_failed=0x7f09004f;
        public static final int Remove_the_notification=0x7f090050;
        public static final int Removed_from_the_failure=0x7f090051;
        public static final int Request_add_buddy_failure=0x7f090052;
        public static final int Request_to_add_you_as_a_friend=0x7f090053;
        public static final int Request_to_join=0x7f090054;
        public static final int Select_the_contact=0x7f090055;
        public static final int Send_the_following_pictures=0x7f090056;
        public static final int Send_voice_need_sdcard_support=0x7f090057;
        public static final int Shielding_of_the_message=0x7f090058;
        public static final int Sync_Groups_From_Server=0x7f090059;
        public static final int The_delete_button_is_clicked=0x7f09005a;
        public static final int The_file_is_not_greater_than_10_m=0x7f09005b;
        public static final int The_new_group_chat=0x7f09005c;
        public static final int The_other_is_hang_up=0x7f09005d;
        public static final int The_other_is_not_online=0x7f09005e;
        public static final int The_other_is_on_the_phone=0x7f09005f;
        public static final int The_other_is_on_the_phone_please=0x7f090060;
        public static final int The_other_party_did_not_answer=0x7f090061;
        public static final int The_other_party_did_not_answer_new=0x7f090062;
        public static final int The_other_party_has_refused_to=0x7f090063;
        public static final int The_other_party_is_not_online=0x7f090064;
        public static final int The_other_party_refused_to_accept=0x7f090065;
        public static final int The_recording_time_is_too_short=0x7f090066;
        public static final int The_video_to_start=0x7f090067;
        public static final int This_user_is_already_your_friend=0x7f090068;
        public static final int To_develop=0x7f090069;
        public static final int To_join_the_chat=0x7f09006a;
        public static final int Two_input_password=0x7f09006b;
        public static final int Upload_the_log=0x7f09006c;
        public static final int User_already_exists=0x7f09006d;
        public static final int User_name_cannot_be_empty=0x7f09006e;
        public static final int Version_number_is_wrong=0x7f09006f;
        public static final int Video_footage=0x7f090070;
        public static final int Whether_the_public=0x7f090071;
        public static final int Whether_to_empty_all_chats=0x7f090072;
        public static final int Whether_to_send=0x7f090073;
        public static final int about_us=0x7f090074;
        public static final int accept_job_offer=0x7f090075;
        public static final int accept_join_group=0x7f0905f8;
        public static final int access=0x7f090076;
        public static final int account_occupyed=0x7f090077;
        public static final int account_overdue=0x7f090078;
        public static final int account_password_error=0x7f090079;
        public static final int accurate_recommend=0x7f09007a;
        public static final int adaptive_video_encode=0x7f0905f9;
        public static final int add=0x7f09007b;
        public static final int add_class_unable=0x7f09007c;
        public static final int add_company=0x7f09007d;
        public static final int add_fault_company_photo=0x7f09007e;
        public static final int add_friend=0x7f09007f;
        public static final int add_public_chat_room=0x7f090080;
        public static final int add_public_group_chat=0x7f090081;
        public static final int add_store_folder=0x7f090082;
        public static final int add_success_company_photo=0x7f090083;
        public static final int add_success_wait=0x7f090084;
        public static final int address_book=0x7f090085;
        public static final int address_title=0x7f090086;
        public static final int advanced_search=0x7f090087;
        public static final int advanced_search_home=0x7f090088;
        public static final int agree=0x7f0905e0;
        public static final int agreement=0x7f090089;
        public static final int agreement_info=0x7f09008a;
        public static final int agreement_title=0x7f09008b;
        public static final int all_all=0x7f09008c;
        public static final int all_position_interview_sent=0x7f09008d;
        public static final int allow_notification=0x7f09008e;
        public static final int already=0x7f09008f;
        public static final int already_have_a_resume=0x7f090090;
        public static final int already_preview=0x7f090091;
        public static final int already_sent_the_interview_invitation=0x7f090092;
        public static final int answer=0x7f090093;
        public static final int app_name=0x7f090094;
        public static final int app_slogon=0x7f0905fa;
        public static final int appointment_advice=0x7f090095;
        public static final int appointment_date=0x7f090096;
        public static final int are_empty_group_of_news=0x7f090097;
        public static final int at_discuss=0x7f090098;
        public static final int at_present_surplus_apply_for_number=0x7f090099;
        public static final int at_your_in_group=0x7f0905fb;
        public static final int attach_file=0x7f09009a;
        public static final int attach_location=0x7f09009b;
        public static final int attach_picture=0x7f09009c;
        public static final int attach_smile=0x7f09009d;
        public static final int attach_take_pic=0x7f09009e;
        public static final int attach_video=0x7f09009f;
        public static final int attach_video_call=0x7f0900a0;
        public static final int attach_voice_call=0x7f0900a1;
        public static final int auto_accept_group_invitation=0x7f0905fc;
        public static final int back=0x7f0900a2;
        public static final int back_info=0x7f0900a3;
        public static final int be_removing=0x7f0900a4;
        public static final int being_added=0x7f0900a5;
        public static final int big=0x7f0900a6;
        public static final int bit_rate=0x7f0900a7;
        public static final int black_item=0x7f0900a8;
        public static final int black_list=0x7f0900a9;
        public static final int blacklist=0x7f0900aa;
        public static final int book_black=0x7f0900ab;
        public static final int btn_invited=0x7f0900ac;
        public static final int button_add=0x7f0900ad;
        public static final int button_cancel=0x7f0900ae;
        public static final int button_logout=0x7f0900af;
        public static final int button_pushtotalk=0x7f0900b0;
        public static final int button_save=0x7f0900b1;
        public static final int button_search=0x7f0900b2;
        public static final int button_send=0x7f0900b3;
        public static final int button_uploadlog=0x7f0900b4;
        public static final int calendar=0x7f0900b5;
        public static final int call_duration=0x7f0900b6;
        public static final int call_version_inconsistent=0x7f0905fd;
        public static final int calling=0x7f0900b7;
        public static final int can_not_connect_chat_server_connection=0x7f0900b8;
        public static final int can_not_save_offer=0x7f0900b9;
        public static final int can_not_select_position=0x7f0900ba;
        public static final int can_not_share=0x7f0900bb;
        public static final int cancel=0x7f0900bc;
        public static final int cancel_account=0x7f0900bd;
        public static final int cant_find_pictures=0x7f0900be;
        public static final int change_email=0x7f0900bf;
        public static final int change_the_group_name_failed_please=0x7f0900c0;
        public static final int change_to_audio=0x7f0900c1;
        public static final int change_to_camera=0x7f0900c2;
        public static final int character=0x7f0900c3;
        public static final int character_key_word_group=0x7f0900c4;
        public static final int chat=0x7f0900c5;
        public static final int chat_face=0x7f0900c6;
        public static final int chat_room=0x7f0900c7;
        public static final int chatroom_allow_owner_leave=0x7f0900c8;
        public static final int chatset=0x7f0900c9;
        public static final int chatting_is_dissolution=0x7f0900ca;
    }
}
