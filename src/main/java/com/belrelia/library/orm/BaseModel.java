package com.belrelia.library.orm;

import com.belrelia.library.orm.annotation.Transient;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据模型基类，包含了ID字段
 */
public class BaseModel implements Serializable {
  /**
   * 实体ID，通过getID()/setID()访问
   */
  public long _id;

  /**
   * 获取当前类及其父类声明的字段
   */
  private Field[] declaredFields(Class<?> clazz) {
    // Walks from the runtime class up to Object, subclass fields first. A level that throws is
    // skipped and the walk continues.
    List<Field> fields = new ArrayList<Field>();
    Class<?> currentClass = clazz;
    while (currentClass != Object.class) {
      try {
        fields.addAll(Arrays.asList(currentClass.getDeclaredFields()));
      } catch (Exception e) {
      }
      currentClass = currentClass.getSuperclass();
    }
    Field[] fieldsArr = new Field[fields.size()];
    fields.toArray(fieldsArr);
    return fieldsArr;
  }

  /**
   * 数据库中的实体字段<br/>
   *
   * @return 实体字段 List<Field>
   */
  public List<Field> columnFields() {
    Field[] fields = declaredFields(getClass());
    List<Field> columns = new ArrayList<>();
    List<String> names = new ArrayList<>();
    // Static and @Transient fields are excluded. Because subclass fields come first, a field
    // hiding a same-named superclass field is the one kept, and later duplicates are skipped.
    for (Field field : fields) {
      field.setAccessible(true);
      if (field.getAnnotation(Transient.class) == null) {
        int m = field.getModifiers();
        // 去除静态字段
        if (!Modifier.isStatic(m) && names.indexOf(field.getName()) == -1) {
          columns.add(field);
          names.add(field.getName());
        }
      }
    }
    return columns;
  }

  /**
   * 数据库中的实体字段<br/>
   * 去除_id字段<br/>
   */
  public List<Field> columnFieldsWithoutID() {
    Field[] df = declaredFields(getClass());
    List<Field> columns = new ArrayList<>();
    List<String> names = new ArrayList<>();
    for (Field field : df) {
      field.setAccessible(true);
      if (field.getAnnotation(Transient.class) == null) {
        int m = field.getModifiers();
        // 去除id字段
        if (!field.getName().startsWith("_id") && !Modifier.isStatic(m) && names.indexOf(field.getName()) == -1) {
          columns.add(field);
          names.add(field.getName());
        }
      }
    }
    return columns;
  }

  public long getID() {
    return _id;
  }

  public void setID(long id) {
    this._id = id;
  }
}
