/*
 * Stores one question-and-answer pairing as a plain bean: the question's id, name and url, the
 * answer's id, name and url, plus category, type, userTag and lable. Each field is read and
 * written through one getter and setter with no checks.
 */
package com.melrifen.newfashionme.model;

public class QuestionAndAnswer {

  private Integer category;
  private String answerName;
  /**
   * questionId and answerId are Integers, unlike the Long ids in the other model classes, and no
   * link between them is checked here.
   */
  private Integer questionId;
  private String questionName;
  private String questionUrl;
  private String lable;
  private Integer answerId;
  private Integer type;//问题类型
  private String answerUrl;
  private Integer userTag;//用户标签
  
 
/**
 * Leaves every field null; super() only reaches Object's constructor.
 */
public QuestionAndAnswer() {
	super();
}

/**
 * Ten arguments bind positionally in declaration order. category, questionId, answerId, type and
 * userTag are all Integers, so swapping two of them compiles unnoticed.
 */
public QuestionAndAnswer(Integer category, String answerName,
		Integer questionId, String questionName, String questionUrl,
		String lable,  Integer answerId, Integer type,
		String answerUrl, Integer userTag) {
	super();
	this.category = category;
	this.answerName = answerName;
	this.questionId = questionId;
	this.questionName = questionName;
	this.questionUrl = questionUrl;
	this.lable = lable;
	this.answerId = answerId;
	this.type = type;
	this.answerUrl = answerUrl;
	this.userTag = userTag;
}

public Integer getCategory() {
	return category;
}
public void setCategory(Integer category) {
	this.category = category;
}
public String getAnswerName() {
	return answerName;
}
public void setAnswerName(String answerName) {
	this.answerName = answerName;
}
public Integer getQuestionId() {
	return questionId;
}
public void setQuestionId(Integer questionId) {
	this.questionId = questionId;
}
public String getQuestionName() {
	return questionName;
}
public void setQuestionName(String questionName) {
	this.questionName = questionName;
}
public String getQuestionUrl() {
	return questionUrl;
}
public void setQuestionUrl(String questionUrl) {
	this.questionUrl = questionUrl;
}
public String getLable() {
	return lable;
}
public void setLable(String lable) {
	this.lable = lable;
}
public Integer getAnswerId() {
	return answerId;
}
public void setAnswerId(Integer answerId) {
	this.answerId = answerId;
}
public Integer getType() {
	return type;
}
public void setType(Integer type) {
	this.type = type;
}
public String getAnswerUrl() {
	return answerUrl;
}
public void setAnswerUrl(String answerUrl) {
	this.answerUrl = answerUrl;
}
public Integer getUserTag() {
	return userTag;
}
public void setUserTag(Integer userTag) {
	this.userTag = userTag;
}
  
}
