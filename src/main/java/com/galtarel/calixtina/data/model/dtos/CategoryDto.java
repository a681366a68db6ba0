package com.galtarel.calixtina.data.model.dtos;

import com.galtarel.calixtina.data.Category;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A term of the "tipo-de-lugar" or "tipo-itinerario" taxonomy, with its image custom field.
 */
public class CategoryDto {

    private int id;
    private String name;
    @SerializedName("wpcf-imagen-categoria")
    private List<String> wpcfimagencategoria;

    /**
     * A term without an image gives a Category whose image url is null.
     */
    public static Category mapper(CategoryDto dto) {
        String image = Wpcf.first(dto.wpcfimagencategoria);
        return new Category(dto.id, dto.name, image.isEmpty() ? null : image);
    }
}
